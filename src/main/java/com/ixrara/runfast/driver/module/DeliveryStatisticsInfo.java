/*
 * Uses most of DeliveryOrderInfo's field names, but types nearly all of them as Object. Only
 * toAddress, toMobile, toName and timeCompleted are declared String.
 */
package com.ixrara.runfast.driver.module;

public class DeliveryStatisticsInfo {
    /**
     * Reading a number such as deliveryCost or driverIncome needs an instanceof check and a cast,
     * because these fields may hold any type or null.
     */
    public Object agentIncome;
    public Object refunded;
    public Object tip;
    public Object id;
    public Object amountRefunded;
    public Object deliveryCost;
    public Object taken;
    public Object fromId;
    public Object remark;
    public Object createTime;
    public Object insurance;
    public String toAddress;
    public Object goodsType;
    public Object updateTime;
    public Object deliveryDuration;
    public Object distance;
    public Object amountPaid;
    public Object timeTaken;
    public Object channel;
    public Object type;
    public Object cuserId;
    public Object fromLat;
    public Object driverId;
    public Object fromLng;
    public Object completed;
    public Object amountPayable;
    public Object timePaid;
    public String toMobile;
    public Object pickTime;
    public Object plateformIncome;
    public Object canceled;
    public Object fromType;
    public Object agentId;
    public Object paid;
    public String toName;
    public Object status;
    public Object fromAddress;
    public Object orderNo;
    public Object timeCanceled;
    public Object toId;
    public Object goodsWeight;
    public Object userLng;
    public Object goodsDescription;
    public Object driverIncome;
    public Object userLat;
    public Object deleted;
    public Object suggestionCost;

    /**
     * timeCompleted is declared String here, while DeliveryOrderInfo types it as Object.
     */
    public String timeCompleted;
}
