/*
 * Holds one past order as public fields, with many of GoodsSellRecordBean's field names in
 * camelCase. Here amounts such as price, totalpay and distance are double, and many flags are int.
 */
package com.ixrara.runfast.driver.module;

public class HistoryOrderItem {
    public	Object	accptTime;
    public	String	aceptTime;
    /**
     * Rates and amounts are double, so sums of them can carry binary rounding error.
     */
    public	double	acoefficient;
    public	double	acoefficient2;
    public	int	activityId;
    public	Object	activityname;
    public	double	activityprice;
    public	String	address;
    public	double	agentBusget;
    public	double	agentBusget2;
    public	int	agentId;
    public	String	agentName;
    public	double	agentget;
    public	Object	agree;
    public	int	appOrwx;
    public	String	businessAddr;
    public	String	businessAddressLat;
    public	String	businessAddressLng;
    public	Object	businessDel;
    public	int	businessId;
    public	String	businessMobile;
    public	String	businessName;
    public	double	businessget;
    public	double	businesspay;
    public	String	cityId;
    public	String	cityName;
    public	double	coefficient;
    public	Object	commisson;
    public	Object	content;
    public	Object	content1;
    public	String	countyId;
    public	String	countyName;
    public	Object	couponname;
    public	String	createTime;
    public	String	disTime;
    public	double	disprice;
    public	double	distance;
    public	Object	distributionTime;
    public	Object	endDate;
    public	Object	endTime;
    public	int	errend;
    public	int	goodsSellId;
    public	String	goodsSellName;
    public	Object	goodsSellOutStatus;
    public	Object	goodsSellRecordChildren;
    public	int	goodsTotal;
    /**
     * id is a String while businessId, agentId and userId are ints, so lookups by id compare text,
     * not numbers.
     */
    public	String	id;
    public	Object	isCancel;
    public	Object	isClearing;
    public	Object	isComent;
    public	int	isDeliver;
    public	int	isPay;
    public	Object	isReceive;
    public	Object	isRefund;
    public	Object	isTimeRefund;
    public	Object	isaccpt;
    public	int	isfirst;
    public	Object	ismute;
    public	Object	issubsidy;
    public	int	iswithdraw;
    public	Object	lessps;
    public	Object	logo;
    public	double	noCharge;
    public	Object	oldShopper;
    public	Object	oldShopperId;
    public	Object	oldShopperMobile;
    public	String	orderCode;
    /**
     * orderNumber is an int while orderCode is a String; they are separate values.
     */
    public	int	orderNumber;
    public	double	packing;
    public	String	payTime;
    public	int	payType;
    public	double	price;
    public	Object	ptype;
    public	int	pushType;
    public	String	qrcode;
    public	Object	range1;
    public	String	readyTime;
    public	Object	refund;
    public	Object	refundTime;
    public	Object	refundType;
    public	Object	refundcontext;
    public	Object	rid;
    public	String	shopper;
    public	int	shopperId;
    public	String	shopperMobile;
    public	double	shopperMoney;
    public	Object	shopperSign;
    public	String	showacctdate;
    public	String	showcode;
    public	double	showps;
    public	Object	startDate;
    public	Object	startTime;
    public	String	statStr;
    /**
     * status, isPay and isDeliver are ints that read 0 when unset, the same as an explicit 0.
     */
    public	int	status;
    public	Object	stype;
    public	double	subsidy;
    public	int	teamid;
    public	Object	teamname;
    public	double	totalpay;
    public	String	townId;
    public	Object	townName;
    public	Object	us;
    public	String	userAddress;
    public	int	userAddressId;
    /**
     * User coordinates are Strings, unlike the double amounts, and must be parsed before any
     * distance math.
     */
    public	String	userAddressLat;
    public	String	userAddressLng;
    public	Object	userDel;
    public	int	userId;
    public	String	userMobile;
    public	String	userName;
    public	String	userPhone;
    /**
     * yhprice is an int, so unlike price it can't hold a fractional amount; 2.5 would not fit.
     */
    public	int	yhprice;
    public	Object	zjzd;

}
