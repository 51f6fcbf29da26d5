package com.xdandroid.hellodaemon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

/**
 * Stand-in for HelloDaemon's IntentWrapper: when the app is still under battery optimisation, a
 * dialog gives the reason and opens the system's battery-optimisation settings.
 */
public class IntentWrapper {
    /**
     * Only the general battery-optimisation screen is offered here; HelloDaemon's version also
     * walks vendor screens such as auto-start and protected-app settings.
     */
    public static void whiteListMatters(Activity activity, String reason) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        if (pm != null && pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("需要忽略电池优化")
                .setMessage("为了保证" + reason + "，请在接下来的设置中允许本应用忽略电池优化。")
                .setPositiveButton("去设置", (dialog, which) -> {
                    try {
                        activity.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                    } catch (ActivityNotFoundException e) {
                        activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
