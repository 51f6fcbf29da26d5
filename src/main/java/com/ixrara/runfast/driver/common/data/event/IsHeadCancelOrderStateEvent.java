package com.ixrara.runfast.driver.common.data.event;

/*通知首页更改状态*/
public class IsHeadCancelOrderStateEvent {

    /*状态*/
    public int orderType;
}
