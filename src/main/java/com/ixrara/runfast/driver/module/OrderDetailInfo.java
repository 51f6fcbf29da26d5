/*
 * Carries the details of one order as public fields with no behaviour: identifiers, shop and
 * customer contact data, money amounts, coordinates and many status flags. Implementing
 * Serializable lets an instance be written with Java serialization, which only succeeds if every
 * non-null Object field holds a serializable value at that moment; otherwise
 * NotSerializableException is thrown. Many amounts and coordinates are kept as text, so any
 * arithmetic on them needs parsing first.
 */
package com.ixrara.runfast.driver.module;

import java.io.Serializable;

/**
 * 订单详情
 */

public class OrderDetailInfo implements Serializable {

    public int id;
    public int businessid;
    public String businessname;
    public String content;
    public String createtime;
    public int goodssellid;
    public String goodssellname;
    public String ordercode;
    /**
     * Price is text here while OrderItem keeps it as a double, so copying between the two needs a
     * parse, e.g. "12.50" becomes 12.5.
     */
    public String price;
    public int status;
    public String useraddress;
    public int userid;
    public String usermobile;
    public String username;
    public String shopper;
    public int shopperid;
    public int goodstotal;
    public int useraddressid;
    public String yhprice;
    public String packing;
    public double showps;
    public String statstr;
    /**
     * Fields typed Object accept any value, so readers must check the runtime type before casting.
     */
    public Object enddate;
    public Object rid;
    public Object startdate;
    public double totalpay;
    public String distance;
    public int iswithdraw;
    public String address;
    public Object businessdel;
    public int ispay;
    public int isrefund;
    public Object userdel;
    public Object iscoment;
    public Object isreceive;
    public Object iscancel;
    public Object commisson;
    public double shoppermoney;
    /**
     * Coordinates are strings; Double.parseDouble is needed before any distance math, and it
     * throws on null or non-numeric text.
     */
    public String businessaddresslat;
    public String businessaddresslng;
    public String useraddresslat;
    public String useraddresslng;
    public String businessaddr;
    public double businesspay;
    public Object refund;
    public int isdeliver;
    public Object qrcode;
    public Object refundcontext;
    public double businessget;
    public String cityid;
    public String cityname;
    public String countyid;
    public String countyname;
    public String townid;
    public Object townname;
    public int agentid;
    public String agentname;
    public String businessmobile;
    public int nocharge;
    public String shoppermobile;
    public Object shoppersign;
    public int activityid;
    public Object activityname;
    public String activityprice;
    public String disprice;
    public Object distributiontime;
    public Object oldshopper;
    public Object oldshopperid;
    public Object oldshoppermobile;
    public double agentget;
    public Object acepttime;
    public String paytime;
    public int ismute;
    public Object isclearing;
    public Object refundtime;
    public Object refundtype;
    public double agentbusget;
    public int acoefficient;
    public int acoefficient2;
    public double agentbusget2;
    public int coefficient;
    public int isfirst;
    public Object ptype;
    public Object zjzd;
    public Object range1;
    public int stype;
    public Object couponname;
    public int paytype;
    public int ordernumber;
    public Object accpttime;
    public Object isaccpt;
    public int pushtype;
    public String userphone;
    public int apporwx;
    public Object readytime;
    public String distime;
    public Object errend;
    public int teamid;
    public Object teamname;
    public Object istimerefund;
    public Object issubsidy;
    public Object lessps;
    public double subsidy;
    public Object agree;
    public Object content1;
    public String bookTime;
    /**
     * Boxed, so it can be null, unlike the int fields, which default to 0; unboxing a null throws
     * NullPointerException.
     */
    public Integer userAddressGender;
    public Object runfastGoodsSellChildren;
    /**
     * 餐具份数
     */
    public Integer tablewareNum;
}
