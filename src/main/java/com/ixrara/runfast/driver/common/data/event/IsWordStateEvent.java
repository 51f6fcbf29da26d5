/*
 * Event carrying an optional text in context; the no-argument constructor leaves it null.
 */
package com.ixrara.runfast.driver.common.data.event;

/**
 * 通知我的页面更改购能状态
 */

public class IsWordStateEvent {
    public String context;

    public IsWordStateEvent() {
    }

    public IsWordStateEvent(String context) {
        this.context = context;
    }
}
