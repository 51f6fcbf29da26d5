/*
 * Response with the driver's order counts, split by order kind; each field takes its JSON key from
 * @SerializedName.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

/**
 * Counts missing from the JSON stay 0, but worked is a String and stays null. The three per-kind
 * counts read the keys waimai, paotui and daisong.
 */
public class OrderNewTotalCountBean extends BaseRes {
    /**
     * 订单总数
     */
    @SerializedName("worked")
    public String worked;
    /**
     * 得到当前的订单数
     */
    @SerializedName("waitGetOrder")
    public int waitGetOrder;
    /**
     * 得到新的订单数
     */
    @SerializedName("newOrder")
    public int newOrder;
    /**
     * 外卖订单
     */
    @SerializedName("waimai")
    public int waiMaiTotalCount;
    /**
     * 跑腿订单
     */
    @SerializedName("paotui")
    public int paoTuiTotalCount;
    /**
     * 代送订单
     */
    @SerializedName("daisong")
    public int daiSongTotalCount;
}
