/*
 * Event holding one content string, which is null until setContent is called.
 */
package com.ixrara.runfast.driver.common.data.event;

public class LoginAgainEvent {
    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
