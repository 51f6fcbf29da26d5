package com.xdandroid.hellodaemon;

import android.app.AlarmManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for HelloDaemon's AbsWorkService: on each start it asks shouldStopService; "stop" stops
 * the work, cancels the wake-up alarm, calls onCancelCompent and stops the service; "run" starts the
 * work unless isWorkRunning says it already runs. Binding starts it the same way first. The end of
 * the service (destroyed or its task removed) is reported to onServiceKilled.
 */
public abstract class AbsWorkService extends Service {

    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    public abstract void onCancelCompent();

    /** Cancels the repeating alarm DaemonEnv set to wake the work service. */
    public static void cancelJobAlarmSub() {
        if (DaemonEnv.sApp == null || DaemonEnv.sServiceClass == null) {
            return;
        }
        AlarmManager am = (AlarmManager) DaemonEnv.sApp.getSystemService(Context.ALARM_SERVICE);
        am.cancel(DaemonEnv.wakeUpIntent());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Boolean shouldStop = shouldStopService(intent, flags, startId);
        if (Boolean.TRUE.equals(shouldStop)) {
            stopWork(intent, flags, startId);
            cancelJobAlarmSub();
            onCancelCompent();
            stopSelf();
        } else if (Boolean.FALSE.equals(shouldStop) && !Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
            startWork(intent, flags, startId);
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStartCommand(intent, 0, 0);
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        onServiceKilled(null);
        super.onDestroy();
    }
}
