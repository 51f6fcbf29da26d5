/*
 * Clears the resident notice that shares DaemonService.NOTICE_ID: on each start it briefly goes
 * foreground under that id, then, one second later on the main looper, leaves the foreground,
 * cancels the id and stops itself.
 */
package com.ixrara.runfast.driver.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.ixrara.runfast.driver.R;

/**
 * 取消常驻通知：以DaemonService的通知ID进入前台，1秒后（DaemonService已进入前台）退出前台，
 * 常驻通知随之移除，然后结束自身
 */
public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The notice is a bare one with only the small icon on the "channel" channel, since it
        // exists only to be removed with the id.
        startForeground(DaemonService.NOTICE_ID, new NotificationCompat.Builder(this, "channel")
                .setSmallIcon(R.mipmap.ic_launcher_new).build());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing its own notice and then cancelling the same id leaves nothing under
                // NOTICE_ID, as the main-screen test checks while DaemonService stays foreground.
                stopForeground(true);
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(DaemonService.NOTICE_ID);
                stopSelf();
            }
        }, 1000);
        // Not sticky: if the process ends before the second passes, Android does not restart this
        // service for the lost start.
        return START_NOT_STICKY;
    }
}
