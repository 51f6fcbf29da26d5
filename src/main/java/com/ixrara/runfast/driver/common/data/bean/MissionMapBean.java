/*
 * Reads a BaseRes response that carries two lists of mission orders, under the JSON keys "list"
 * and "listQuSong".
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;
import com.ixrara.runfast.driver.base.BaseRes;

import java.util.List;

public class MissionMapBean extends BaseRes {
    @SerializedName("list")
    public List<MissionMapOrderBean> list;

    @SerializedName("listQuSong")
    public List<MissionMapOrderBean> listQuSong;
}
