/*
 * Logout event with an optional message; the empty constructor leaves msg null.
 */
package com.ixrara.runfast.driver.common.data.event;

/**
 * 退出登录
 */

public class LogoutEvent {
    public String msg;

    public LogoutEvent() {
    }

    public LogoutEvent(String msg) {
        this.msg = msg;
    }
}
