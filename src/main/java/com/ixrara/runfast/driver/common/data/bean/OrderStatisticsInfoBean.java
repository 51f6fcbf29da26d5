/*
 * Response with order statistics from the key list and earning-order records from the key order.
 * Both are ArrayLists, so the bean stays Serializable while the element types are.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.module.DeliveryStatisticsInfo;
import com.ixrara.runfast.driver.module.OrderStatisticsInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderStatisticsInfoBean extends BaseRes implements Serializable {
    @SerializedName("list")
    public ArrayList<OrderStatisticsInfo> list;
    /**
     * 收益订单
     */
    @SerializedName("order")
    public ArrayList<DeliveryStatisticsInfo> order;
}
