/*
 * Logs every broadcast it receives. Private helpers turn push events into app broadcasts: new
 * distribution order, cancelled order, new-order refresh and login from elsewhere.
 * processCustomMessage prepares the parts of a notification that opens MainActivity with the push
 * extras. It caches the NotificationManager and the channel in fields, so one instance of this
 * receiver builds them once and reuses them.
 */
package com.ixrara.runfast.driver.recevier;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.MainActivity;
import com.ixrara.runfast.driver.common.data.event.ShopperDistributionOrderEvent;
import com.ixrara.runfast.driver.common.tool.SoundPlay;

public class Receiver extends BroadcastReceiver {
   private static final String TAG = "JPush";
   private static final int NOTIFICATION_SHOW_AT_MOST = 5;// 最多显示5条
   private NotificationChannel mChannel;
    /**
     * Set lazily on the first processCustomMessage call and reused by later calls on the same
     * receiver instance.
     */
    private NotificationManager notificationManager;
    private SoundPlay soundPlay;
    private String prePushOrderID;
    private String pushOrderID;
    private NotificationCompat.Builder notification;

    @Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        Log.d(TAG,"receiver");
	}

	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}

/**
 * Gathers the launcher icon and a PendingIntent that opens MainActivity with the push extras. On
 * Android O and later it also creates a builder on a channel id equal to the package name, a
 * high-importance channel with id "channel" (first call only) and speech-type notification audio
 * attributes.
 */
private void processCustomMessage(Context context, Bundle bundle) {
	if(notificationManager==null){
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_new);
	Intent intent= new Intent(context, MainActivity.class);
		intent.putExtras(bundle);
	// An activity started from a non-activity context such as a receiver needs
	// FLAG_ACTIVITY_NEW_TASK.
	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	// Request code 0 with flags 0 returns any existing PendingIntent for an equal intent
	// unchanged. Extras are not part of that equality, so a later push reuses the first one's
	// extras.
	PendingIntent pendingIntent = PendingIntent.getActivity(context,0, intent, 0);
	ShopperDistributionOrderEvent shopperDistributionOrderEvent=new ShopperDistributionOrderEvent();
	//判断手机当前版本号
	if (android.os.Build.VERSION. SDK_INT >= android.os.Build.VERSION_CODES. O) {
		notification =new NotificationCompat.Builder(context,context.getPackageName());
		// The channel is built at most once per receiver instance and kept in mChannel.
		if (mChannel == null) {
			mChannel = new NotificationChannel("channel",context.getString(R.string.app_name) , NotificationManager.IMPORTANCE_HIGH);
		}
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
				.setUsage(AudioAttributes.USAGE_NOTIFICATION)
				.build();
	}
}

	/**
	 * Listeners registered for "shop_distribution_order" receive the push text under the "msg"
	 * extra.
	 */
	private void sendDistributionOrderBroadcast(Context context, String msg) {
		Intent distributionOrderIntent = new Intent();
		distributionOrderIntent.setAction("shop_distribution_order");
		distributionOrderIntent.putExtra("msg", msg);
		context.sendBroadcast(distributionOrderIntent);
	}

	/**
	 * Carries only the action, so listeners learn that a cancel happened but not which order.
	 */
	private void sendCancelOrderBroadcast(Context context) {
		Intent cancelOrderIntent = new Intent();
		cancelOrderIntent.setAction("android.orderlistfragment.cancelorder");
		context.sendBroadcast(cancelOrderIntent);
	}

	private void sendMainBroadcast(Context context) {
		Intent mainintent = new Intent();
		// This marker extra lets a listener for the refresh action tell that this receiver sent
		// it.
		mainintent.putExtra("Recevier", "Receiver");
		mainintent.setAction("android.neworder.refresh");
		context.sendBroadcast(mainintent);
	}

	//账号在其他地方登录手机端处理
	private void sendLoginErrorBroadcast(Context context, String msg) {
		Intent stopIntent = new Intent();
		stopIntent.setAction("login_on_other_place");
		stopIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		stopIntent.putExtra("msg", msg);
		context.sendBroadcast(stopIntent);

	}

	/**
	 * Each call makes a new SoundPlay, calls init on it before playSound and passes loop through.
	 * The soundPlay field is left untouched.
	 */
	public void initSoundPlay(Context context,int soundRid,final int loop) {
		SoundPlay play = new SoundPlay(context);
		play.init();
		play.playSound(soundRid, loop);
	}

	private void sendMsg(Context context, Bundle bundle) {
	}

}
