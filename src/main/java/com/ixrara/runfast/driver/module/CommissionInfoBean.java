/*
 * Gson response model that adds the JSON "list" array, parsed into CommissionInfo items, to the
 * BaseRes fields.
 */
package com.ixrara.runfast.driver.module;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

import java.io.Serializable;
import java.util.List;

public class CommissionInfoBean extends BaseRes implements Serializable {
    @SerializedName("list")
    public List<CommissionInfo> commissionList;
}
