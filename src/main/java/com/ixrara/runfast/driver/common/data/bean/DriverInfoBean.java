/*
 * Response listing drivers, read from the JSON key list; the bean stays Serializable only while
 * DriverInfo is Serializable too.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;
import com.ixrara.runfast.driver.module.DriverInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class DriverInfoBean extends BaseRes implements Serializable {
    @SerializedName("list")
    public ArrayList<DriverInfo> list;
}
