/*
 * Holds a record whose fields give a business's code, name, address, images and coordinates, plus
 * many settings and counters, as public fields with no behaviour. Almost every field is typed
 * Object, so values keep whatever runtime type was assigned and must be type-checked before use;
 * only code, name, address, imgpath and miniImgpath are Strings, levelid and score are floats, and
 * businessCount is an int.
 */
package com.ixrara.runfast.driver.module;

/**
 * 订单统计信息
 */

public class OrderStatisticsInfo {

    public Object id;

    public String code;
    public String name;
    public Object packing;
    public Object sort;
    public Object account;
    public Object bank;

    public Object establishname;
    public Object establishbank;
    public String address;
    public Object latitude;
    public Object longitude;
    /**
     * levelid and score are floats, so they default to 0.0 when unset and keep only about seven
     * significant digits, e.g. 4.8 is stored as roughly 4.8000002.
     */
    public float levelid;
    public Object wmMobile;
    public Object mobile;
    public Object speed;
    public Object typeid;
    public Object createtime;
    public Object statu;
    public Object isopen;
    public Object ischarge;
    public Object period;
    public Object showps;

    public Object distributiontime;
    public Object startpay;
    public Object minmonety;
    public Object coefficient;
    public Object salesnum;
    public float score;
    public Object visitnum;
    public Object typestr;
    public Object content;
    public Object packtime;
    public Object autotaking;
    public Object autoprint;
    public Object statusx;
    public Object startwork;
    public Object endwork;
    public Object countyid;
    public Object cityid;
    public Object basecharge;
    public Object subsidy;
    public Object saletime;


    public Object typename;
    public Object levelname;
    public Object isdeliver;

    public Object cityname;
    public Object countyname;
    public Object teamid;
    public Object townid;
    public Object townname;
    public Object teamname;
    public Object issubsidy;
    public Object priority;
    public Object agentname;
    public String imgpath;
    public Object worktoday;
    public Object status;
    public Object recommend;
    public Object agentid;
    public Object endtime1;
    public Object starttime1;
    public Object endwork2;
    public Object endtime2;
    public Object starttime2;
    public Object startwork2;
    /**
     * businessCount is the single int counter; it reads 0 when never set.
     */
    public int businessCount;
    public Object salerange;
    public Object busshowps;
    public Object saledaytime;


    public Object goldbusiness;
    public String miniImgpath;
    public Object innerImage;
    public Object faceImage;
}
