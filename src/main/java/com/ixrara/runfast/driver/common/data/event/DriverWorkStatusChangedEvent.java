/*
 * Empty signal event: its arrival alone is the message, with no payload.
 */
package com.ixrara.runfast.driver.common.data.event;

public class DriverWorkStatusChangedEvent {

    public DriverWorkStatusChangedEvent() {

    }
}
