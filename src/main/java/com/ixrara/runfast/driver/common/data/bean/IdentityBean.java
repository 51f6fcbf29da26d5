/*
 * Wraps a BaseRes response whose "data" object is read into IdentityDataBean.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class IdentityBean extends BaseRes{

    @SerializedName("data")
    public IdentityDataBean data;
}
