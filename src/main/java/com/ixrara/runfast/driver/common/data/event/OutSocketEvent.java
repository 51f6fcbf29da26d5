package com.ixrara.runfast.driver.common.data.event;

/**
 * 退出登录 关闭长链
 */

public class OutSocketEvent {
}
