/*
 * Response holding the work state; wrkin is a String, so it arrives as text such as "0" or "1",
 * not as a number.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

import java.io.Serializable;

public class WorkingStateBean extends BaseRes implements Serializable {
    /**
     * 工作状态 0为收工 1为开工
     */
    @SerializedName("wrkin")
    public String wrkin;
}
