/*
 * Carries one delivery order as public fields with no methods or checks: addresses, contacts,
 * coordinates, amounts, times and status. Amounts use BigDecimal and coordinates double, while
 * many fields are typed Object, so their runtime type is whatever the code that fills the object
 * put there.
 */
package com.ixrara.runfast.driver.module;

import java.math.BigDecimal;

public class DeliveryOrderInfo {
    /**
     * Fields typed Object declare no type. Check them with instanceof before casting, since a
     * wrong cast throws ClassCastException.
     */
    public	Object	refunded;
    /**
     * BigDecimal keeps decimal amounts such as 0.1 exact, where a double sum of such amounts would
     * drift.
     */
    public	BigDecimal 	tip;
    public	String	id;
    public	Object	amountRefunded;
    public	BigDecimal	deliveryCost;
    public	Object	taken;
    public	Object	fromId;
    public	String	remark;
    public	String	createTime;
    public	Object	insurance;
    public	String	toAddress;
    public	Object	goodsType;
    public	String	worked;
    /**
     * fromgender, isCancel and gender are boxed Integers and can be null; unboxing a null throws
     * NullPointerException. The int fields such as cuserId and agentId read 0 when unset.
     */
    public	Integer fromgender;
    public	Object	timeCompleted;
    public	BigDecimal	suggestionCost;
    public	Object	goodsWeight;
    public	boolean	deleted;
    public	String	updateTime;
    public	String	level;
    public	int	deliveryDuration;
    public	String	bookTime;
    public	Integer isCancel;
    /**
     * distance, status and canceled are Strings, so comparing or computing with them needs parsing
     * first.
     */
    public	String	distance;
    public	BigDecimal	amountPaid;
    public	Object	timeTaken;
    public	String	channel;
    public	String	type;
    public	int	cuserId;
    public	double	fromLat;
    public	Object	driverId;
    public	double	fromLng;
    public	Object	completed;
    public	Object	agentIncome;
    public	BigDecimal	amountPayable;
    public	Object	timePaid;
    public	String	toMobile;
    public	Object	pickTime;
    public	String	plateformIncome;
    public	String	canceled;
    public	String	overTime;
    public	String	fromType;
    public	int	agentId;
    public	Object	paid;
    public	String	toName;
    public	String	status;
    public	String	fromAddress;
    public	String	orderNo;
    public	Object	timeCanceled;
    public	int	toId;
    public	String	fromName;
    public	double	userLng;
    public	String	goodsDescription;
    /**
     * driverIncome is in fen and may carry a fraction.
     */
    public	BigDecimal driverIncome;
    public	String	fromPhone;
    public	double	userLat;
    public	String	returnTime;

    public Integer gender;
}
