package com.ixrara.runfast.driver.common.tool;

/**
 * 界面文字常量。
 */
public class Contants {
    /** 派单模式提示的标题 */
    public static final String DISTRIBUTIONORDERTITLE = "派单模式";
    /** 抢单模式提示的标题 */
    public static final String GRABORDERTITLE = "抢单模式";
    /** 找回密码时输入框的提示 */
    public static final String WriteCheckCode = "请输入验证码";
}
