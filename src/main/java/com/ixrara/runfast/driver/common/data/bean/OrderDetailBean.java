/*
 * Holds the order detail response that Gson fills from JSON, with each field bound to a
 * differently named key by @SerializedName. It extends BaseRes and is Serializable, so the whole
 * object can be passed along, as OrderDetailStoreEvent does.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.module.GoodsInfo;
import com.ixrara.runfast.driver.module.OrderActivity;
import com.ixrara.runfast.driver.module.OrderDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailBean extends BaseRes implements Serializable {


    //配送员和商家距离
    @SerializedName(value = "shopbdis")
    public String shopbdis;

    @SerializedName(value = "waimaiordermsg")
    public OrderDetailInfo orderDetailInfo;

    /**
     * Gson leaves this list null when the key is absent, so check it before iterating.
     */
    @SerializedName(value = "GoodsSellRecordChildren")
    public ArrayList<GoodsInfo> goodsInfoList;

    //订单活动情况
    @SerializedName(value = "waimaiorderactivity")
    public ArrayList<OrderActivity> orderActivityList;

    //user信息 + businesses信息 判断用
    @SerializedName(value = "businessesAndUser")
    public String businessesAndUser;

}
