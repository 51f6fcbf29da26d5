/*
 * Holds one sold-goods order record as public fields: shop and user addresses, coordinates,
 * amounts, flags, times and status. Most values are Strings or Objects rather than numbers, so a
 * reader parses or type-checks each one before use.
 */
package com.ixrara.runfast.driver.module;

public class GoodsSellRecordBean {
    /**
     * accpttime (Object) and acepttime (String) are separate fields, and each is set on its own.
     */
    public Object accpttime;
    public String acepttime;
    public String acoefficient;
    public Object acoefficient2;
    public Object activityid;
    public Object activityname;
    public String activityprice;
    /**
     * Address text for the order, separate from businessaddr and useraddress below.
     */
    public String address;
    public String agentbusget;
    public String agentbusget2;
    public String agentget;
    public int agentid;
    public Object agentname;
    public Object agree;
    public Object apporwx;
    public String bookTime;
    public String businessaddr;
    /**
     * Coordinates are Strings; Double.parseDouble throws NullPointerException on null and
     * NumberFormatException on other non-numeric text.
     */
    public String businessaddresslat;
    public String businessaddresslng;
    public Object businessdel;
    public String businessget;
    public int businessid;
    public String businessmobile;
    public String businessname;
    /**
     * Amounts such as businesspay, price and totalpay are Strings, so a sum needs parsing first,
     * preferably into BigDecimal to keep decimals exact.
     */
    public String businesspay;
    public Object cityid;
    public Object cityname;
    public String coefficient;
    public Object commisson;
    public String content;
    public Object content1;
    public Object countyid;
    public Object countyname;
    public Object couponname;
    public String createtime;
    public String disprice;
    public String distance;
    public String distime;
    public String distributiontime;
    public Object enddate;
    public Object errend;
    public Object goodssellid;
    public Object goodssellname;
    public String goodstotal;
    public int id;
    public Object isaccpt;
    public Object iscancel;
    public Object isclearing;
    public Object iscoment;
    /**
     * isdeliver, ispay, paytype, shoppersign and status are ints, so an unset value reads as 0,
     * the same as an explicit 0.
     */
    public int isdeliver;
    public Object isfirst;
    public Object ismute;
    public int ispay;
    public Object isreceive;
    public Object isrefund;
    public Object issubsidy;
    public Object istimerefund;
    public Object iswithdraw;
    public Object lessps;
    public Object nocharge;
    public Object oldshopper;
    public Object oldshopperid;
    public Object oldshoppermobile;
    public String ordercode;
    public String ordernumber;
    public String packing;
    public String paytime;
    public int paytype;
    public String price;
    public Object ptype;
    public Object pushtype;
    public Object qrcode;
    public Object range1;
    public Object readytime;
    public Object refund;
    public Object refundcontext;
    public Object refundtime;
    public Object refundtype;
    public Object rid;
    /**
     * runfastGoodsSellChildren has no declared element type, so any list in it has to be checked
     * and cast before use.
     */
    public Object runfastGoodsSellChildren;
    public String shopper;
    public String shopperid;
    public String shoppermobile;
    public Object shoppermoney;
    public int shoppersign;
    public String showps;
    public Object startdate;
    public String statstr;
    public int status;
    public Object stype;
    public Object subsidy;
    public Object teamid;
    public Object teamname;
    public String totalpay;
    public Object townid;
    public Object townname;
    public String useraddress;
    public String useraddressid;
    public String useraddresslat;
    public String useraddresslng;
    public Object userdel;
    public String userid;
    public String usermobile;
    public String username;
    public String userphone;
    public String yhprice;
    public Object zjzd;
}
