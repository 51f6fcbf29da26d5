/*
 * Version-check response that wraps the UpdateVersionDTO parsed from its data key.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

public class UpdateVersionBean extends BaseRes {

    @SerializedName(value = "data")
    public UpdateVersionDTO data;
}
