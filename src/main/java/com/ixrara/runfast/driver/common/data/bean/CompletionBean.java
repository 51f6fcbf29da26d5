/*
 * Wraps a BaseRes response whose "data" object is read into CompletionDataBean.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class CompletionBean extends BaseRes {
    @SerializedName("data")
    public CompletionDataBean data;
}
