/*
 * One page of voice records from a paged query: the current page, page size, total count, and the
 * records read from the key records.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Voice {
    /**
     * 当前页
     */
    @SerializedName("current")
    public int current;
    /**
     * 每页显示
     */
    @SerializedName("size")
    public int size;
    /**
     * 总数
     */
    @SerializedName("total")
    public int total;

    @SerializedName("records")
    public List<VoiceItem> voiceItems;
}
