/*
 * A single callback with no argument; observers must read the counts themselves.
 */
package com.ixrara.runfast.driver.common.interf;

/**
 * 订单数量的观察者：订单列表的数量变化时被通知。
 */
public interface CountUpdataObserver {

    void updata();
}
