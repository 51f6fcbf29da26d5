/*
 * Describes an available app update as read from JSON: the version name and notes, the download
 * link, and two 1/0 flags for a forced update and a major version change.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;

public class UpdateRecord {
    /**
     * 版本号
     */
    @SerializedName("versionName")
    public String versionName;
    /**
     * 版本描述
     */
    @SerializedName("versionDesc")
    public String versionDesc;
    /**
     * download地址
     */
    @SerializedName("downloadUrl")
    public String downloadUrl;
    /**
     * 是否强制更新（1：是，0：否）
     */
    @SerializedName("forceFlag")
    public int forceFlag;
    /**
     * 大版本号是否升级（1.0.0）
     */
    @SerializedName("milepostFlag")
    public int milepostFlag;
}
