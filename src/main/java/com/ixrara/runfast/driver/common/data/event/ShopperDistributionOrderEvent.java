/*
 * One read-only msg field, exposed only through getMsg.
 */
package com.ixrara.runfast.driver.common.data.event;

/**
 * 派单模式/抢单模式切换，msg为模式名称
 */
public class ShopperDistributionOrderEvent {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
