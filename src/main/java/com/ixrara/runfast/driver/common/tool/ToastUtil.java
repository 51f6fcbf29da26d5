/*
 * Shows short toasts through the application context, holding back a repeat of the same text or
 * resource ID within 3000 ms of the last shown toast. Both overloads share one timestamp but keep
 * separate last values.
 */
package com.ixrara.runfast.driver.common.tool;

import android.widget.Toast;

import com.ixrara.runfast.driver.base.BaseApplication;

/**
 * Toast共通类
 */
public class ToastUtil {
    private static long time;
    private static String oldMsg;
    private static int oldMsgid;

    public static void showToast(String msg) {
        // msg must not be null, as equals is called on it.
        if (!msg.equals(oldMsg)) {
            Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_SHORT)
                    .show();
            time = System.currentTimeMillis();
        } else {
            // Suppressed repeats leave time unchanged: "A" shown at 0 ms, held back at 2000 ms,
            // shown again at 3500 ms.
            if (System.currentTimeMillis() - time > 3000) {
                Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_SHORT)
                        .show();
                time = System.currentTimeMillis();
            }
        }
        oldMsg = msg;
    }

    public static void showToast(int msg) {
        if (msg != oldMsgid) {
            Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_SHORT)
                    .show();
            time = System.currentTimeMillis();
        } else {
            if (System.currentTimeMillis() - time > 3000) {
                Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_SHORT)
                        .show();
                time = System.currentTimeMillis();
            }
        }
        oldMsgid = msg;
    }


}
