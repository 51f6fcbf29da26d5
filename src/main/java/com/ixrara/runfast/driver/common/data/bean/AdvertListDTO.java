/*
 * Carries the data part of the advert response; @SerializedName maps JSON keys onto field names
 * that differ from them.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvertListDTO {
    /**
     * 配置时间
     */
    @SerializedName("platformAdvertTime")
    public int time;
    /**
     * 广告列表
     */
    @SerializedName("list")
    public List<AdvertInfo> advertInfos;
}
