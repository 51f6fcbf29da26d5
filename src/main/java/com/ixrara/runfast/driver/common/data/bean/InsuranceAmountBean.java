/*
 * Response wrapper whose JSON data object is read into InsuranceAmountDTO.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class InsuranceAmountBean extends BaseRes {
    @SerializedName("data")
    public InsuranceAmountDTO data;
}
