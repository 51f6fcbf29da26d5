/*
 * Count reply shared by getOrderCount and getDeliveryCount. Each key fills the int of the same
 * name, and a missing key leaves 0, which cannot be told apart from a real zero.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class OrderCountBean extends BaseRes{
    @SerializedName("allrow_1")
    public int allrow_1;

    @SerializedName("allrow_2")
    public int allrow_2;

    @SerializedName("allrow_3")
    public int allrow_3;

    @SerializedName("allrow_4")
    public int allrow_4;

    @SerializedName("worked")
    public String worked;

    @SerializedName("allrow_5")
    public int allrow_5;

    @SerializedName("allrow_distributionmun")
    public int allrow_distributionmun;
}
