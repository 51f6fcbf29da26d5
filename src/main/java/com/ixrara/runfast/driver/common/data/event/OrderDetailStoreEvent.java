/*
 * Event pairing an order code with its parsed OrderDetailBean, each set and read through its own
 * accessor; both are null until set.
 */
package com.ixrara.runfast.driver.common.data.event;

import com.ixrara.runfast.driver.common.data.bean.OrderDetailBean;

public class OrderDetailStoreEvent {
    /**
     * Only the reference is stored, so later changes to the bean show through the event.
     */
    OrderDetailBean orderDetailBean;
    String orderCode;

    public OrderDetailStoreEvent() {
    }

    public void setOrderDetailBean(OrderDetailBean orderDetailBean) {
        this.orderDetailBean = orderDetailBean;
    }

    public OrderDetailBean getOrderDetailBean() {
        return orderDetailBean;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
