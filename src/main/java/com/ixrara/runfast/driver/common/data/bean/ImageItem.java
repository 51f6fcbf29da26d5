/*
 * Describes one picture by its address plus comment, time and flag fields; the no-argument
 * constructor makes the empty placeholder entry.
 */
package com.ixrara.runfast.driver.common.data.bean;

public class ImageItem {
    public String pictureAddress;
    public String commentId;
    public String createTime;
    public int isDelete;
    public int status;
    public int type;

    public ImageItem(){

    }

    public ImageItem(String pictureAddress){
        this.pictureAddress = pictureAddress;
    }

}
