/*
 * Models one order as a subclass of BaseOrderInfo, adding public fields for the shop, customer,
 * delivery person, amounts, coordinates and status flags. It matches OrderDetailInfo by field name
 * but not by type: id, ordernumber, shoppermoney and readytime are text here, while price,
 * yhprice, packing, nocharge, activityprice, disprice and the coefficient fields are doubles. It
 * adds returnTime, booked, worked and level, and lacks tablewareNum. The only method declared here
 * is toString, which writes the fields out as one line of text.
 */
package com.ixrara.runfast.driver.module;

public class OrderItem extends BaseOrderInfo {

    /**
     * The id is text here but an int in OrderDetailInfo, so moving it across needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public String id;
    public int businessid;
    public String businessname;
    public String content;
    public String createtime;
    public int goodssellid;
    public String goodssellname;
    public String ordercode;
    /**
     * Money amounts such as price, yhprice and packing are doubles, so a sum like 0.1 + 0.2 prints
     * as 0.30000000000000004; round before showing it.
     */
    public double price;
    public int status;
    public String useraddress;
    public int userid;
    public String usermobile;
    public String username;
    public String shopper;
    public int shopperid;
    public int goodstotal;
    public int useraddressid;
    public double yhprice;
    public double packing;
    public double showps;
    public String statstr;
    public Object enddate;
    public Object rid;
    public Object startdate;
    public double totalpay;
    public String distance;
    public int iswithdraw;
    public String address;
    public Object businessdel;
    /**
     * Primitive ints such as ispay and isrefund default to 0 when never assigned, so an unset flag
     * reads the same as an explicit 0.
     */
    public int ispay;
    public int isrefund;
    public Object userdel;
    public Object iscoment;
    public Object isreceive;
    /**
     * Integer rather than int, so a missing value stays null; comparing it with == against an int
     * unboxes it and throws NullPointerException when null.
     */
    public Integer iscancel;
    public Object commisson;
    /**
     * Kept as text, unlike the double amount fields around it, so it must be parsed before any
     * sum.
     */
    public String shoppermoney;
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
    /**
     * A double here but an int in OrderDetailInfo, so copying it back needs an explicit narrowing
     * cast that drops any fraction, e.g. 1.7 becomes 1.
     */
    public double nocharge;
    public String shoppermobile;
    /**
     * shoppersign is text here but an untyped Object in OrderDetailInfo.
     */
    public String shoppersign;
    public int activityid;
    public Object activityname;
    public double activityprice;
    public double disprice;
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
    /**
     * The coefficient fields are doubles here and ints in OrderDetailInfo; a cast to int
     * truncates, so 2.9 would become 2.
     */
    public double acoefficient;
    public double acoefficient2;
    public double agentbusget2;
    public double coefficient;
    public int isfirst;
    public Object ptype;
    public Object zjzd;
    public Object range1;
    public int stype;
    public Object couponname;
    public int paytype;
    /**
     * ordernumber is text here but an int in OrderDetailInfo.
     */
    public String ordernumber;
    public Object accpttime;
    public Object isaccpt;
    public int pushtype;
    public String userphone;
    public int apporwx;
    /**
     * readytime is text here while OrderDetailInfo keeps it as an Object.
     */
    public String readytime;
    public String distime;
    public Object errend;
    public int teamid;
    public String returnTime;
    public Object teamname;
    public Object istimerefund;
    public Object issubsidy;
    public Object lessps;
    public double subsidy;
    public Object agree;
    public Object content1;
    public String bookTime;
    /**
     * booked and userAddressGender are boxed Integers, so null means no value was set; unboxing
     * null throws NullPointerException.
     */
    public Integer booked;
    public Integer userAddressGender;
    public Object runfastGoodsSellChildren;
    //备用字段
    public String worked;
    public String level;

    /**
     * Concatenates each field as name=value in declaration order, wrapping String fields in single
     * quotes; null prints as the text null, so a null username appears as username='null', which
     * looks the same as the string "null". Doubles use Java's default form, so price 12.5 shows as
     * price=12.5 and an unset one as 0.0. The worked and level fields are not included, and
     * super.toString is not called.
     */
    @Override
    public String toString() {
        return "OrderItem{" +
                "id='" + id + '\'' +
                ", businessid=" + businessid +
                ", businessname='" + businessname + '\'' +
                ", content='" + content + '\'' +
                ", createtime='" + createtime + '\'' +
                ", goodssellid=" + goodssellid +
                ", goodssellname='" + goodssellname + '\'' +
                ", ordercode='" + ordercode + '\'' +
                ", price=" + price +
                ", status=" + status +
                ", useraddress='" + useraddress + '\'' +
                ", userid=" + userid +
                ", usermobile='" + usermobile + '\'' +
                ", username='" + username + '\'' +
                ", shopper='" + shopper + '\'' +
                ", shopperid=" + shopperid +
                ", goodstotal=" + goodstotal +
                ", useraddressid=" + useraddressid +
                ", yhprice=" + yhprice +
                ", packing=" + packing +
                ", showps=" + showps +
                ", statstr='" + statstr + '\'' +
                ", enddate=" + enddate +
                ", rid=" + rid +
                ", startdate=" + startdate +
                ", totalpay=" + totalpay +
                ", distance='" + distance + '\'' +
                ", iswithdraw=" + iswithdraw +
                ", address='" + address + '\'' +
                ", businessdel=" + businessdel +
                ", ispay=" + ispay +
                ", isrefund=" + isrefund +
                ", userdel=" + userdel +
                ", iscoment=" + iscoment +
                ", isreceive=" + isreceive +
                ", iscancel=" + iscancel +
                ", commisson=" + commisson +
                ", shoppermoney='" + shoppermoney + '\'' +
                ", businessaddresslat='" + businessaddresslat + '\'' +
                ", businessaddresslng='" + businessaddresslng + '\'' +
                ", useraddresslat='" + useraddresslat + '\'' +
                ", useraddresslng='" + useraddresslng + '\'' +
                ", businessaddr='" + businessaddr + '\'' +
                ", businesspay=" + businesspay +
                ", refund=" + refund +
                ", isdeliver=" + isdeliver +
                ", qrcode=" + qrcode +
                ", refundcontext=" + refundcontext +
                ", businessget=" + businessget +
                ", cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", countyid='" + countyid + '\'' +
                ", countyname='" + countyname + '\'' +
                ", townid='" + townid + '\'' +
                ", townname=" + townname +
                ", agentid=" + agentid +
                ", agentname='" + agentname + '\'' +
                ", businessmobile='" + businessmobile + '\'' +
                ", nocharge=" + nocharge +
                ", shoppermobile='" + shoppermobile + '\'' +
                ", shoppersign='" + shoppersign + '\'' +
                ", activityid=" + activityid +
                ", activityname=" + activityname +
                ", activityprice=" + activityprice +
                ", disprice=" + disprice +
                ", distributiontime=" + distributiontime +
                ", oldshopper=" + oldshopper +
                ", oldshopperid=" + oldshopperid +
                ", oldshoppermobile=" + oldshoppermobile +
                ", agentget=" + agentget +
                ", acepttime=" + acepttime +
                ", paytime='" + paytime + '\'' +
                ", ismute=" + ismute +
                ", isclearing=" + isclearing +
                ", refundtime=" + refundtime +
                ", refundtype=" + refundtype +
                ", agentbusget=" + agentbusget +
                ", acoefficient=" + acoefficient +
                ", acoefficient2=" + acoefficient2 +
                ", agentbusget2=" + agentbusget2 +
                ", coefficient=" + coefficient +
                ", isfirst=" + isfirst +
                ", ptype=" + ptype +
                ", zjzd=" + zjzd +
                ", range1=" + range1 +
                ", stype=" + stype +
                ", couponname=" + couponname +
                ", paytype=" + paytype +
                ", ordernumber='" + ordernumber + '\'' +
                ", accpttime=" + accpttime +
                ", isaccpt=" + isaccpt +
                ", pushtype=" + pushtype +
                ", userphone='" + userphone + '\'' +
                ", apporwx=" + apporwx +
                ", readytime='" + readytime + '\'' +
                ", distime='" + distime + '\'' +
                ", errend=" + errend +
                ", teamid=" + teamid +
                ", returnTime='" + returnTime + '\'' +
                ", teamname=" + teamname +
                ", istimerefund=" + istimerefund +
                ", issubsidy=" + issubsidy +
                ", lessps=" + lessps +
                ", subsidy=" + subsidy +
                ", agree=" + agree +
                ", content1=" + content1 +
                ", bookTime='" + bookTime + '\'' +
                ", booked=" + booked +
                ", userAddressGender=" + userAddressGender +
                ", runfastGoodsSellChildren=" + runfastGoodsSellChildren +
                '}';
    }
}
