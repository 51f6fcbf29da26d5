package com.ixrara.runfast.driver.common.data.event;

/**
 * 提现发起微信支付后回调, 关闭此页面
 */

public class WXPayCallbackEvent {
}
