package com.ixrara.runfast.driver.common.data.event;

/**
 * 销毁弹窗
 */

public class IsDismissPopupEvent {

}
