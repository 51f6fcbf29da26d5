/*
 * Thin wrappers over android.util.Log. String.valueOf turns a null message into the text "null"
 * before logging.
 */
package com.ixrara.runfast.driver.common.tool;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {
    private static final String UI_TAG = "driver-ui";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * 界面生命周期日志
     */
    public static void ui(String msg) {
        // All lifecycle messages share one fixed tag, so a single log filter shows them together.
        Log.i(UI_TAG, String.valueOf(msg));
    }
}
