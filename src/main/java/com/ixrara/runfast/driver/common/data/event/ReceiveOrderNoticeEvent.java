/*
 * Event with one Boolean flag telling whether a new order was received.
 */
package com.ixrara.runfast.driver.common.data.event;

/**
 * Description 获取新订单后布局
 */
public class ReceiveOrderNoticeEvent  {
    /**
     * This is boxed, so it is null, not false, until setReceiverOrder runs.
     */
    public Boolean isReceiverOrder;// 是否获取到了新订单

    public ReceiveOrderNoticeEvent() {
    }

    public Boolean getReceiverOrder() {
        return isReceiverOrder;
    }

    public void setReceiverOrder(Boolean receiverOrder) {
        isReceiverOrder = receiverOrder;
    }

}
