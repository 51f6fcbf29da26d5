/*
 * Keeps the process alive with a foreground service and rings a bell for new orders. On Android 18
 * and later, onStartCommand also starts GrayInnerService, which enters the foreground under the
 * same id and then stops itself. Every start and every destroy re-arms a repeating wake-up alarm
 * that broadcasts GuardService.GRAY_WAKE_ACTION about every five minutes. onCreate loads the bell
 * into a SoundPool and schedules a five-minute timer, cancelled in onDestroy, that logs whether
 * any task of the app is running. requestOrders plays the bell through playSounds when the order query returns data and
 * isListen is set.
 */
package com.ixrara.runfast.driver.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.api.ApiHttpClient;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.OrderDataBean;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.ixrara.runfast.driver.common.tool.CookieUtils;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.ixrara.runfast.driver.push.tool.PushChannel;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GrayService extends Service {
    private static final String TAG = GrayService.class.getSimpleName();
    /**
     * GrayInnerService uses the same id, so both startForeground calls target one notification
     * slot.
     */
    private static final int GRAY_SERVICE_ID = -1001;
    /**
     * Same request code and action as in GuardService. The PendingIntents are therefore equal, and
     * arming from either service replaces the existing alarm instead of adding a second one.
     */
    private static final int WAKE_REQUEST_CODE = 6666;
    //闹钟的间隔时间
    private static final int ALARM_INTERVAL = 1000*60*5;
    /**
     * Created only on the first onCreate of this instance, together with the SoundPool, and
     * cancelled in onDestroy.
     */
    Timer timer;
    private SoundPool soundPool;
    /**
     * While false, a successful order query stays silent.
     */
    private Boolean isListen = true;
    private int soundId;
    private Boolean isLogin = false;
    private OrderRepo mOrderRepo;

    private String working;

    /**
     * The order repository is taken once here and used by every requestOrders call.
     */
    public GrayService() {
        mOrderRepo= OrderRepo.get();
    }

    @Override
    public void onCreate() {
        Log.i(TAG,"GrayService->onCreate");
        super.onCreate();
        // The null check keeps one Timer and one bell load per instance.
        if (timer== null) {
            timer = new Timer();
            //最多同时播放2个声音，对铃声使用STREAM_MUSIC，
            //第三个参数为品质参数
            soundPool= new SoundPool(2 , AudioManager. STREAM_MUSIC, 100);
            // SoundPool.load works asynchronously. The id comes back at once, but play calls made
            // before loading finishes produce no sound.
            soundId=soundPool.load(getApplicationContext(), R.raw.bell, 1);
        }
        // First run at delay 0, then every 5 * 60 * 1000 = 300000 ms. It runs on the Timer's
        // background thread and only logs.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.e("---->","GrayService->onCreate");
                Boolean ret= isMainActivityAlive(getApplicationContext(),"com.ixrara.runfast.driver");
                if(!ret) {
                    Log.e("---->","说明系统中不存在这个activity");
                }else {
                    Log.e("---->","说明系统中存在这个activity");
                }
            }
        }, 0 , 5 * 60 * 1000);
    }

    /**
     * Asks for up to 100 running tasks and returns true at the first one whose top or base
     * activity belongs to pckName. An empty list gives false. From API 21, getRunningTasks returns
     * only the caller's own tasks.
     */
    private boolean isMainActivityAlive(Context context, String pckName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = myManager.getRunningTasks(100);
        for (int i = 0; i < runningTaskInfo.size(); ++i) // 遍历系统所有proces的task
        {
            ActivityManager.RunningTaskInfo info=runningTaskInfo.get(i);
            if(info.topActivity.getPackageName().equals(pckName)||info.baseActivity.getPackageName().equals(pckName)){
                Log.i(TAG,info.topActivity.getPackageName()+" info.baseActivity.getPackageName()="+info.baseActivity.getPackageName());
                return true;
            }

        }
        return false;
    }

    /**
     * Saves the cookie of the shared HTTP client through CookieUtils and passes the device brand
     * to PushChannel.getDeviceCateGory; neither result is kept.
     */
    private void requestLogin(){
        CookieUtils.saveCookie(ApiHttpClient.getAsyncHttp(),this);
        PushChannel.getDeviceCateGory(SystemUtil.getDeviceBrand());
    }
    private void requestOrders() {
        // Errors are left to ResponseSubscriber; only the success path is handled here.
        mOrderRepo.getOrder("1", 1)
                .subscribe(new ResponseSubscriber<OrderDataBean>(getApplicationContext()) {
                    @Override
                    public void onSuccess(OrderDataBean orderDataBean) {
                        // The null check on data comes before size(). A failed or empty result
                        // rings nothing; otherwise the bell plays once with loop 0.
                        if (orderDataBean.success && orderDataBean.data != null && orderDataBean.data.size() > 0) {
                            if(isListen)
                                playSounds(1,0);
                        }
                    }
                });
    }

    /**
     *
     * @param sound 声音的ID
     * @param number 循环次数
     * 播放声音
     */
    public   void playSounds(int sound, int number) {
        /* 获取AudioManager引用*/
       AudioManager mgr = null;
       mgr = (AudioManager) getApplicationContext().getSystemService(Context. AUDIO_SERVICE);
        /*获取当前音量*/
        float audioMaxVolumn = mgr.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
        float volumnCurrent = mgr.getStreamVolume (AudioManager.STREAM_MUSIC );
        // Scales the bell to the media volume. For example, 9 of a maximum of 15 gives 0.6 on both
        // channels, and volume 0 gives silence.
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        LogUtil.d("devon", "load ======" + soundId);
        // 参数：要播放的声音，左右声道的音量，优先级，循环次数（0 为不循环，-1 为循环），播放速度
        soundPool.play(soundId, volumnRatio, volumnRatio, 1, number, 1);

    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("---->","GrayService->onStartCommand");
        /*
        API < 18 时直接以空通知启动前台服务，
        否则同时启动内部服务来隐藏通知
        */
        if(Build. VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2){
            // Below API 18 the service enters the foreground with a blank notification only.
            startForeground(GRAY_SERVICE_ID, new Notification());
        }else{
            // The inner service is started first; it posts under GRAY_SERVICE_ID and then stops.
            Intent innerIntent = new Intent(this, GrayInnerService.class);
            startService(innerIntent);
            startForeground(GRAY_SERVICE_ID, blankNotice(this));
        }
        // Each start re-arms the alarm, so repeated starts keep a single alarm rather than
        // stacking them.
        wakeBroadcast();
        // The system recreates the service after a kill.
        return Service. START_STICKY;
    }
    /**
     * The blank notification that this service, its inner service, TestSystemService's nested
     * services and SlientService go foreground with. It names channel "channel", created here on
     * Android O and later, which refuse a foreground notification without a channel.
     */
    public static Notification blankNotice(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("channel", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        return new NotificationCompat.Builder(context, "channel").build();
    }

    private void wakeBroadcast() {
        AlarmManager alarmManager = (AlarmManager) getSystemService( Context. ALARM_SERVICE);
        Intent intent = new Intent();
        intent.setAction(GuardService.GRAY_WAKE_ACTION);
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and action and
        // refreshes its intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this , WAKE_REQUEST_CODE,
                intent , PendingIntent. FLAG_UPDATE_CURRENT);
        // The trigger time is now, so the first broadcast fires immediately and then roughly every
        // five minutes; inexact alarms may be batched or delayed by the system.
        long triggerTime = System.currentTimeMillis();
        alarmManager.setInexactRepeating( AlarmManager.RTC_WAKEUP,
                triggerTime
                ,ALARM_INTERVAL, pendingIntent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so this service can only be started.
        throw  new UnsupportedOperationException( "Not yet implemented");
    }

    @Override
    public void onDestroy( ) {
        // 销毁时重新设置唤醒闹钟
        wakeBroadcast();
        // Re-arming happens before super.onDestroy so the alarm outlives this instance.
        Log.i(TAG, "GrayService->onDestroy");
        timer.cancel();
        super .onDestroy();
    }

    /*
    隐藏Notification上的图标：
    开启服务同时开启内部类服务，再关闭内部类服务
    */

    public static class GrayInnerService  extends  Service {


        /**
         * Only logs; this service holds no state.
         */
        @Override
        public void onCreate( ) {
            Log.i(TAG, "InnerService -> onCreate");
            super .onCreate();
        }

        @Override
        public  int onStartCommand(Intent intent, int flags, int startId) {
            // Each command makes this service enter the foreground under GrayService's id and then
            // request its own stop.
            Log.i(TAG, "InnerService -> onStartCommand");
            // 以同样的id开启前台服务，然后将其关闭，以去掉消息通知
            startForeground(GRAY_SERVICE_ID, blankNotice(this));
            // stopSelf right after startForeground ends this service once the command returns. Its
            // notification shares GRAY_SERVICE_ID with the outer service's.
            stopSelf();
            // The base implementation returns the default sticky restart mode.
            return  super .onStartCommand(intent, flags, startId);
        }

        @Override
        public IBinder onBind(Intent intent) {
            throw  new UnsupportedOperationException( "Not yet implemented");
        }

        @Override
        public void onDestroy( ) {
            Log.i(TAG, "InnerService -> onDestroy");
            super .onDestroy();
        }
    }
}
