/*
 * Posts a single high-importance notification with a fixed title and text, creating its channel
 * first on Android 8 and up.
 */
package com.ixrara.runfast.driver.common.tool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.ixrara.runfast.driver.R;

public class NotificationUtils {
    public NotificationUtils() {
    }

    public  void getNotification(Context mContext){

    }

    public   void createNotification(Context mContext){
        NotificationManager mNotificationManager =
                (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 (O) on; creating one with an id that already exists
        // does not add a second channel, so repeated calls do not duplicate it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "channel_id_1";
            String channelName = "channel_name_1";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // On versions before O the channel id is ignored by NotificationCompat, so the same
        // builder works on both sides.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "channel_id_1");
        mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("通知标题")
                .setContentText("通知内容")
                .setAutoCancel(true);
        // The notification id is fixed at 1, so each call replaces the previous notification;
        // setAutoCancel removes it when tapped.
        mNotificationManager.notify(1, mBuilder.build());
    }
}
