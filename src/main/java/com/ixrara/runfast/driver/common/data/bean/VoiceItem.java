/*
 * One voice file entry from a page of records; each server field takes its key from
 * @SerializedName.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.google.gson.annotations.SerializedName;

public class VoiceItem {
    /**
     * id
     */
    @SerializedName("id")
    public int id;
    /**
     * 文件类型
     */
    @SerializedName("type")
    public int type;
    /**
     * 按键数字
     */
    @SerializedName("name")
    public String name;
    /**
     * 文件路径
     */
    @SerializedName("filePath")
    public String filePath;
    /**
     * 图片路径
     */
    @SerializedName("imgPath")
    public String imgPath;
    /**
     * 备注
     */
    @SerializedName("note")
    public String note;
    /**
     * 是否删除
     */
    @SerializedName("isDelete")
    public int isDelete;
    /**
     * This field has no annotation, so Gson fills it only if the JSON has an isPlay key; otherwise
     * it stays false until code sets it.
     */
    public boolean isPlay;
}
