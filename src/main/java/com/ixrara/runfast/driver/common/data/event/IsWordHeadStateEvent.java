package com.ixrara.runfast.driver.common.data.event;

/*收/开工通知首页切换状态*/

public class IsWordHeadStateEvent {
}
