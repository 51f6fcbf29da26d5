package com.ixrara.runfast.driver.recevier;

/**
 * 推送消息事件
 */
public class MessageEvent {
}
