/*
 * Keeps the app's process running as a foreground service. Each start command builds a
 * notification and passes it to startForeground under the process id, then returns START_STICKY so
 * the system recreates the service after killing it. On Android O and later the notification uses
 * a high-importance channel; below O it is an ongoing notification whose tap opens MainActivity.
 * The two nested services each call startForeground with a notification from
 * GrayService.blankNotice and then stop themselves at once.
 */
package com.ixrara.runfast.driver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.MainActivity;

public class TestSystemService extends Service {

    /**
     * Computed once, when the class loads. It is used as the notification id by both this service
     * and TestNoticeService, so within one process they share a single id. startForeground rejects
     * id 0, and a process id is positive.
     */
    public static final int PID = android.os.Process.myPid();
    private static final int HASH_CODE = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // With a null binder, bindService clients get no interface, so the service is used only
        // through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Built fresh on every start command, including a sticky restart with a null intent,
        // because the intent is never read.
        Notification notification = getNotification();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(PID, notification);
        } else {
            startForeground(PID, notification);
        }

        // With START_STICKY the system recreates the service after killing it, and
        // onStartCommand then runs with a null intent.
        return START_STICKY;
    }

    private Notification getNotification() {
        Bitmap bm = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "channel";
            String CHANNEL_ONE_NAME = getString(R.string.app_name);
            NotificationChannel notificationChannel = null;
            notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            android.support.v4.app.NotificationCompat.Builder builder = new NotificationCompat.Builder(this.getApplication(), CHANNEL_ONE_ID);
            builder.setLargeIcon(bm)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("跑腿快车")
                    .setContentTitle("跑腿快车")
                    .setAutoCancel(true)
                    .setLargeIcon(bm)
                    .setNumber(5);
            // The channel must be registered before startForeground posts the notification, or
            // Android O and later finds no valid channel for the "channel" id used by the builder.
            manager.createNotificationChannel(notificationChannel);
            notification = builder.build();
        } else {

            Notification.Builder builder = new Notification.Builder(this);
            Intent notificationIntent = new Intent(this, MainActivity.class);
            // Request code 0 and flags 0, so a tap on the notification opens MainActivity.
            PendingIntent contentItent = PendingIntent.getActivity(this, 0,
                    notificationIntent, 0);

            // set the Notification information
            builder.setAutoCancel(true).setContentTitle("跑腿快车")
                    .setContentText("跑腿快车").setContentIntent(contentItent)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setLargeIcon(bm)
                    .setWhen(System.currentTimeMillis()).setOngoing(true);

            // The older equivalent of build() on Notification.Builder.
            notification = builder.getNotification();
        }
        return notification;
    }


    public static class TestNoticeService extends Service{
        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the same PID id as the outer service and calls stopSelf right after going
            // foreground.
            startForeground(PID, GrayService.blankNotice(this));
            stopSelf();
            return START_STICKY;
        }
    }

    public static class WorkNotificationService extends Service{
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // Uses the fixed id 1 rather than the process id.
            startForeground(HASH_CODE, GrayService.blankNotice(this));
            stopSelf();
            return START_STICKY;
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

}
