package com.ixrara.runfast.driver.common.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串工具。
 */
public class StringUtils {

    /**
     * Joins the parts' string forms in order.
     */
    public static String buildString(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /**
     * The date of a millisecond time as "yyyy-MM-dd", e.g. "2016-03-05".
     */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /**
     * 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字。
     */
    public static boolean isChinesePhoneNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
