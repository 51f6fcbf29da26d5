/*
 * Watches for the app's tasks and restarts GrayService when none is found. Every onStartCommand
 * starts a Timer, in place of the previous start's, that checks the running tasks once a second,
 * from the first moment, and starts GrayService if no task belongs to the app package; onDestroy
 * cancels it. It also arms the same repeating wake-up alarm as GrayService, and the shared request
 * code and action make the two arm a single alarm.
 */
package com.ixrara.runfast.driver.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuardService extends Service {
    /**
     * GrayService reuses this action for its own alarm.
     */
    public static final String GRAY_WAKE_ACTION = "com.wake.gray";
    /**
     * Matches GrayService's request code, so both services build one equal PendingIntent.
     */
    private static final int WAKE_REQUEST_CODE = 6666;
    private static final int ALARM_INTERVAL = 1000 * 60 * 5;
    private Timer timer;

    public GuardService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public int onStartCommand(Intent intent,  int flags, int startId) {
        //循环查看是否有进程开启
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // A new Timer is made on each start, and the previous start's is cancelled. Its task runs
        // on the timer thread with no delay and a 1000 ms period.
        timer .schedule(new TimerTask() {
            @Override
            public void run() {
                // 这里查看当前栈是否存在程序进程
                boolean ret= isMainActivityAlive(getApplicationContext(), "com.ixrara.runfast.driver");
                if (!ret) {
                    Intent intent = new Intent();
                    // Calling startService on an already running GrayService only delivers another
                    // onStartCommand; it does not create a second instance.
                    intent.setClass(GuardService.this, GrayService.class);
                    getApplicationContext().startService(intent);
                }
            }
        }, 0, 1000);
        // 启动时设置唤醒闹钟
        wakeBroadcast();
        return START_STICKY;
    }
    /**
     * Same check as in GrayService: true when a top or base activity of any of up to 100 tasks
     * belongs to pckName, false for an empty list. The Boolean result is unboxed in the timer
     * task.
     */
    private Boolean isMainActivityAlive(Context context, String pckName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = myManager.getRunningTasks(100);
        for (int i = 0; i < runningTaskInfo.size(); ++i) // 遍历系统所有proces的task
        {   ActivityManager.RunningTaskInfo info = runningTaskInfo.get(i);
            if (info.topActivity.getPackageName().equals(pckName)
                    || info.baseActivity.getPackageName().equals(pckName)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
    private void wakeBroadcast() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context. ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(GRAY_WAKE_ACTION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, WAKE_REQUEST_CODE, intent, PendingIntent. FLAG_UPDATE_CURRENT);
        // 开启定时闹钟，定时发送唤醒广播
        long triggerTime = System.currentTimeMillis();
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerTime,
                ALARM_INTERVAL, pendingIntent);
    }
}
