package com.ixrara.runfast.driver.common.tool;

/**
 * 推送消息 extras 中 "sound" 字段的取值。
 */
public class Constants {
    /** 新订单 */
    public static final String NEW_ORDER = "neworder";
    /** 新的转单请求 */
    public static final String NEW_REQUEST = "newrequest";
    /** 转单被拒绝 */
    public static final String REFUSE_ORDER = "refuseorder";
}
