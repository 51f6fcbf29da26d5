/*
 * Event carrying one int order status, which is 0 until setOrderStatus is called.
 */
package com.ixrara.runfast.driver.common.data.event;

/**
 * Description 订单状态Event
 */

public class OrderStatusEvent {
    //影响订单相关操作 分为取消 完成...
    public int orderStatus;

    public OrderStatusEvent() {

    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }
}
