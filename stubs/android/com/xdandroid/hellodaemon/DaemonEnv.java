package com.xdandroid.hellodaemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Stand-in for HelloDaemon's DaemonEnv: keeps the work service and its wake-up interval; starting it
 * also sets a repeating alarm that starts it again every interval, until
 * AbsWorkService.cancelJobAlarmSub cancels it.
 */
public final class DaemonEnv {
    static Context sApp;
    static Class<? extends AbsWorkService> sServiceClass;
    static int sWakeUpInterval;

    public static void initialize(Context app, Class<? extends AbsWorkService> serviceClass, int wakeUpInterval) {
        sApp = app.getApplicationContext();
        sServiceClass = serviceClass;
        sWakeUpInterval = wakeUpInterval;
    }

    /**
     * Only starts the service; HelloDaemon's own startServiceMayBind also binds to it.
     */
    public static void startServiceMayBind(Class<? extends Service> serviceClass) {
        if (sApp == null) {
            return;
        }
        sApp.startService(new Intent(sApp, serviceClass));
        if (serviceClass == sServiceClass && sWakeUpInterval > 0) {
            AlarmManager am = (AlarmManager) sApp.getSystemService(Context.ALARM_SERVICE);
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + sWakeUpInterval,
                    sWakeUpInterval, wakeUpIntent());
        }
    }

    static PendingIntent wakeUpIntent() {
        return PendingIntent.getService(sApp, 1, new Intent(sApp, sServiceClass),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
