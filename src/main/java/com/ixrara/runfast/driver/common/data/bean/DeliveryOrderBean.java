/*
 * Response for one delivery order, with order and paotuicost read from keys of the same names.
 * Both field types must be Serializable too, or writing a non-null one throws
 * NotSerializableException.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.module.BaseOrderDetails;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;

import java.io.Serializable;

public class DeliveryOrderBean extends BaseRes implements Serializable {
    @SerializedName("order")
    public DeliveryOrderInfo order;
    //订单费用
    @SerializedName("paotuicost")
    public BaseOrderDetails paotuicost;
}
