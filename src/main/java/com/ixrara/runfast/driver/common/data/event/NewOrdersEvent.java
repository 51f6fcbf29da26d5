/*
 * Event carrying a pushed order id and a new-order flag.
 */
package com.ixrara.runfast.driver.common.data.event;

public class NewOrdersEvent {
    private String orderID;
    /**
     * This is boxed, so getNewOrder returns null if setNewOrder was never called, and unboxing
     * that null throws.
     */
    private Boolean isNewOrder;

    public NewOrdersEvent() {

    }

    public String getPushOrderID() {
        return orderID;
    }

    /**
     * 设置推送消息接单id
     */
    public void setPushOrderID(String pushOrderID) {
        this.orderID = pushOrderID;
    }

    public Boolean getNewOrder() {
        return isNewOrder;
    }

    public void setNewOrder(Boolean newOrder) {
        isNewOrder = newOrder;
    }
}
