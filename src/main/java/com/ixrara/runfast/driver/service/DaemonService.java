/*
 * Keeps the app process alive as a foreground service. onCreate builds an ongoing notification on
 * channel "channel", creating that channel on Android O and later when it is missing, and calls
 * startForeground with NOTICE_ID. onStartCommand asks the system to restart the service after it
 * is killed. onDestroy removes the notification and starts the service again. Clients cannot bind
 * to it.
 */
package com.ixrara.runfast.driver.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.ixrara.runfast.driver.R;

/**
 * 维持进程常驻服务
 */
public class DaemonService extends Service {

    private static final String TAG = "DaemonService";

    /**
     * 常驻通知栏ID
     */
    public static final int NOTICE_ID = 100;
    @Override
    public void onCreate() {
        super.onCreate();
        // getNotification runs first because on Android O and later the channel has to exist
        // before a notification that uses it is posted.
        Notification notification = getNotification();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTICE_ID, notification);
        } else {
            startForeground(NOTICE_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after its process is killed; the
        // restarted call may get a null intent.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that refuses binding.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling NOTICE_ID takes down the notification that startForeground posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTICE_ID);
        }
        //手动执行启动Service.
        startService(new Intent(getApplicationContext(), DaemonService.class));
    }

    /**
     * 查询指定channel是否存在
     * @param notificationManager
     * @return
     */
    private boolean nowPlayingChannelExists(NotificationManager notificationManager) {
        // getNotificationChannel exists only from API 26, so this is reached only through the
        // version check in shouldCreateNowPlayingChannel.
        return notificationManager.getNotificationChannel("channel") != null;
    }

    /**
     * 8.0以上且channel不存在时需要创建
     * @param notificationManager
     * @return
     */
    @TargetApi(Build.VERSION_CODES.O)
    private boolean shouldCreateNowPlayingChannel(NotificationManager notificationManager) {
        // The && short-circuits, so the API-26 channel lookup never runs below Android O, and an
        // existing channel is never recreated.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !nowPlayingChannelExists(notificationManager);
    }

    /**
     * 创建通知channel
     *
     * @param notificationManager
     */
    @SuppressLint("NewApi")
    private void createNowPlayingChannel(NotificationManager notificationManager) {
        CharSequence name = "当前播放";
        String description = "当前播放的电台";//用户可见
        int importance = NotificationManager.IMPORTANCE_LOW;
        // IMPORTANCE_LOW shows the notification without sound. The receiver also uses the id
        // "channel", and whichever registers it first fixes its importance, because an app cannot
        // raise it later.
        NotificationChannel mChannel = new NotificationChannel("channel", name, importance);
        mChannel.setDescription(description);
        notificationManager.createNotificationChannel(mChannel);
    }

    private Notification getNotification() {
        // The icon is decoded from resources each time a notification is built.
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_new);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (shouldCreateNowPlayingChannel(manager)) {
            createNowPlayingChannel(manager);

        }
        //采用builder模式，连缀出对象。
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplication()
                ,"channel");
        builder.setSmallIcon(R.mipmap.ic_launcher_new);
        builder.setContentText("跑腿快车");
        builder.setContentTitle("跑腿快车");
        // Auto-cancel only applies when the notification is tapped; a foreground notification
        // cannot be swiped away while the service runs.
        builder.setAutoCancel(true);
        builder.setLargeIcon(largeIcon);
        // The badge count is fixed at 5 and does not reflect any real count.
        builder.setNumber(5);// 右上角显示数字
        // Later posts under the same id update the notification without sounding or vibrating
        // again.
        builder.setOnlyAlertOnce(true);
        //设置能锁屏显示
        builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        return builder.build();

    }

}
