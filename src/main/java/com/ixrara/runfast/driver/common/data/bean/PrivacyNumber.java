package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Each field reads the JSON key of its own name.
 */
public class PrivacyNumber {
    /**
     * 公司id
     */
    @SerializedName("agentId")
    public int agentId;
    /**
     * 订单编号
     */
    @SerializedName("orderCode")
    public String orderCode;
    /**
     * 隐私号
     */
    @SerializedName("telX")
    public String telX;
    /**
     * A号码
     */
    @SerializedName("telA")
    public String telA;
    /**
     * B号码
     */
    @SerializedName("telB")
    public String telB;
    /**
     * ad号码， 0 A多， 1 B多
     */
    @SerializedName("calleType")
    public int calleType;
    /**
     * 业务状态
     */
    @SerializedName("status")
    public int status;
    /**
     * 客服电话
     */
    @SerializedName("agenServiceMobile")
    public String agenServiceMobile;
    /**
     * 到期提醒
     */
    @SerializedName("expirationPrompt")
    public String expirationPrompt;
    /**
     * 创建时间
     */
    @SerializedName("createTime")
    public String createTime;

}
