/*
 * Response wrapper; @SerializedName maps the JSON key data onto the insuranceDTO field.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class InsuranceBean extends BaseRes {
    @SerializedName("data")
    public InsuranceDTO insuranceDTO;
}
