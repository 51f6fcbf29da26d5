/*
 * notifyObserver passes no data, which matches the observer's argument-less updata; registration
 * and removal each take one CountUpdataObserver.
 */
package com.ixrara.runfast.driver.common.interf;

/**
 * 订单数量的被观察者：登记、移除观察者，并在数量变化时通知它们。
 */
public interface CountUpdataObserverable {

    void registCountUpdataObserverable(CountUpdataObserver observer);

    void removeCountUpdataObserverable(CountUpdataObserver observer);

    void notifyObserver();
}
