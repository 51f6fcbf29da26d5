/*
 * Main-page event carrying a reservation count and an order-accepted flag, reachable directly or
 * through getters and setters.
 */
package com.ixrara.runfast.driver.common.data.event;

/**
 * Description 接受主页消息
 */

public class MainReceiverEvent {
    //未点击前 预约单数量
    public int reservationcount;

    //点击接单之后消息
    public boolean isGetOrderSuc;

    /**
     * Leaves reservationcount at 0 and isGetOrderSuc false until they are set.
     */
    public MainReceiverEvent() {
    }


    public int getReservationcount() {
        return reservationcount;
    }

    public void setReservationcount(int reservationcount) {
        this.reservationcount = reservationcount;
    }

    public boolean isGetOrderSuc() {
        return isGetOrderSuc;
    }

    public void setGetOrderSuc(boolean getOrderSuc) {
        isGetOrderSuc = getOrderSuc;
    }
}
