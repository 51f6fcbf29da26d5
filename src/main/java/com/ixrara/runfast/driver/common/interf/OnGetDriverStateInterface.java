/*
 * One-method callback through which a caller receives a driver's work state as a string.
 */
package com.ixrara.runfast.driver.common.interf;

/**
 * 查询骑手工作状态的回调，state 为服务器返回的 wrkin。
 */
public interface OnGetDriverStateInterface {

    void getState(String state);
}
