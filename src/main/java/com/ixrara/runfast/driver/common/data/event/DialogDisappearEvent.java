package com.ixrara.runfast.driver.common.data.event;

/**
 * 弹窗消失事件
 */

public class DialogDisappearEvent {
}
