package cn.shopex.pay;

/** Stand-in for the payment library's constants: only the WeChat app id, a placeholder like the app's other keys. */
public class Contants {
    public static final String WEI_XIN_ID = "YOUR_WECHAT_APP_ID";
}
