/*
 * Event carrying a pushed new order's summary: the order type, id and code, the fee and distances
 * as strings, the push time and type, and the sender coordinates.
 */
package com.ixrara.runfast.driver.common.data.event;

public class NewOrderNavigationEvent {
    public int orderType;
    public String deliveryFee;
    public String distance;
    public int orderId;
    public String orderCode;
    public String pushTime;
    public String pushType;
    public String distanceBusiness;
    public String senderAddressLat;
    public String senderAddressLng;

    public NewOrderNavigationEvent() {
    }

    /**
     * Copies all ten arguments in the order given. The coordinates are Strings, so callers must
     * parse them before numeric work. The empty constructor leaves every field null or 0.
     */
    public NewOrderNavigationEvent(int orderType, String deliveryFee, String distance, int orderId, String orderCode, String pushTime, String pushType, String distanceBusiness, String senderAddressLat, String senderAddressLng) {
        this.orderType = orderType;
        this.deliveryFee = deliveryFee;
        this.distance = distance;
        this.orderId = orderId;
        this.orderCode = orderCode;
        this.pushTime = pushTime;
        this.pushType = pushType;
        this.distanceBusiness = distanceBusiness;
        this.senderAddressLat = senderAddressLat;
        this.senderAddressLng = senderAddressLng;
    }
}
