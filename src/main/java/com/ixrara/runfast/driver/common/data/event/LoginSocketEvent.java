package com.ixrara.runfast.driver.common.data.event;

/**
 * 登录后开启长链
 */

public class LoginSocketEvent {
}
