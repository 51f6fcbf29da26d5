/*
 * Response that carries only the shopbdis distance string, read by Gson from the key of the same
 * name.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

import java.io.Serializable;

public class OrderDetailDistanceBean extends BaseRes implements Serializable {
    //配送员和商家距离
    @SerializedName(value = "shopbdis")
    public String shopbdis;

}
