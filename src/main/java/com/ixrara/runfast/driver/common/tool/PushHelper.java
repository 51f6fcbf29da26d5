/*
 * Sets up the push SDK and reacts to incoming push messages. preInit runs the SDK's
 * pre-initialisation. init then initialises fully, attaches the message and click handlers through
 * pushSetting, registers the device, adds the device-maker channels in the main process, and
 * lastly obtains the shared SoundPlayer. getNotification turns message text into EventBus events
 * and plays a sound on cancellation. Because audioPlayer is set only in init, init must have run
 * before such messages arrive.
 */
package com.ixrara.runfast.driver.common.tool;

import android.app.Notification;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;
import android.widget.RemoteViews;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.data.event.IsHeadCancelOrderStateEvent;
import com.ixrara.runfast.driver.common.data.event.IsNewOrderEvent;
import com.ixrara.runfast.driver.common.data.event.LogoutEvent;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.android.agoo.honor.HonorRegister;
import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class PushHelper {
    public static final String TAG = "PushHelper";
    /**
     * Context from the latest preInit or init call; init overwrites it.
     */
    static Context _context;

    public static void preInit(Context context) {
        _context = context;
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    private static OrderRepo mOrderRepo = OrderRepo.get();
    public static void init(Context context) {

        _context = context;
        // 初始化友盟基础库：appkey、渠道、设备类型（手机）及推送密钥
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);

        // PushAgent is fetched only after UMConfigure.init above, and pushSetting attaches the
        // handlers before register is called.
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setResourcePackageName("com.ixrara.runfast.driver");

        // 消息处理类
        pushSetting(context);

        // The registration outcome is only logged; the device token is not stored or sent anywhere
        // here.
        pushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String code, String desc) {
                Log.e(TAG, "register failure：--> code:" + code + ",desc:" + desc);
            }
        });

        // Only the app's main process registers the device-maker channels; other processes skip
        // them.
        if (UMUtils.isMainProgress(context)) {
            registerDevicePush(context);
        }

        // The listener callbacks are empty, so playback events trigger nothing. The player is kept
        // in the static audioPlayer for the cancellation sound.
        audioPlayer = SoundPlayer.getInstance(context);
        audioPlayer.addListener(new SoundPlayer.AudioPlayerListener() {
            @Override
            public void onAudioCompletion() {

            }

            @Override
            public void onAudioPlayerStart() {

            }

            @Override
            public void onAudioPlayerStop() {

            }
        });
    }

    private static void registerDevicePush(Context context) {
        // Mi, Meizu and Oppo get their credentials from PushConstants. HuaWeiRegister takes only
        // the application context, and Vivo and Honor take just the context.
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY);
        HuaWeiRegister.register(context.getApplicationContext());
        MeizuRegister.register(context, PushConstants.MEI_ZU_ID, PushConstants.MEI_ZU_KEY);
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        VivoRegister.register(context);
        HonorRegister.register(context);
    }
    private static SoundPlayer audioPlayer;

    private static void pushSetting(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setDisplayNotificationNumber(0);
        // 消息处理类
        mPushAgent.setMessageHandler(new UmengMessageHandler() {

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Log.i(TAG, "notification receiver:" + msg.getRaw().toString());

            }
            @Override
            public void dealWithCustomMessage(Context context, UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i(TAG, "custom receiver:" + msg.getRaw().toString());

            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Log.e("getNotification","--------推送0"+msg);
                // Keeps the text after the last ":". With no ":", lastIndexOf returns -1 and the
                // whole text is kept; for example, "订单:123" gives "123".
                String text = msg.text.substring(msg.text.lastIndexOf(":") +1);
                // Posted for every message handled here, before any text check, including logout
                // and cancellation messages. The checks below run in order, so a login-elsewhere
                // text never reaches the cancellation branch.
                EventBus.getDefault().post(new IsNewOrderEvent());
                // A login-elsewhere text sends LogoutEvent with an empty message. A disabled or
                // deleted account, or a changed phone number, passes the full text on.
                if (msg.text.contains("您已在另一个地方登录")){
                    EventBus.getDefault().post(new LogoutEvent(""));
                }else if (msg.text.contains("您的账号已被禁用或删除")||msg.text.contains("手机号修改成功")){
                    EventBus.getDefault().post(new LogoutEvent(msg.text));
                }else if(msg.text.contains("订单被取消")){
                    AssetFileDescriptor assetFileDescriptor = context.getResources().openRawResourceFd(R.raw.cancel_order);
                    audioPlayer.play(assetFileDescriptor);
                    IsHeadCancelOrderStateEvent event = new IsHeadCancelOrderStateEvent();
                    // orderType is 0 for takeaway (外卖), 1 for errand (跑腿) and 4 otherwise.
                    // Takeaway is checked first, so a text naming both gives 0.
                    if (msg.text.contains("外卖")) {
                        event.orderType = 0;
                    }else if(msg.text.contains("跑腿")){
                        event.orderType = 1;
                    }else{
                        event.orderType = 4;
                    }
                    EventBus.getDefault().post(event);
                }else {

                    // builder_id 1 builds a custom RemoteViews layout with the message title, text
                    // and icons, which cancels itself on tap. Other ids use the SDK's default
                    // notification.
                    switch (msg.builder_id) {
                        case 1:
                            Notification.Builder builder = new Notification.Builder(context);
                            RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),R.layout.notification_view);
                            myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                            myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                            myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                            myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                            builder.setContent(myNotificationView)
                                    .setSmallIcon(getSmallIconId(context, msg))
                                    .setTicker(msg.ticker)
                                    .setAutoCancel(true);

                            return builder.getNotification();
                        default:
                            return super.getNotification(context, msg);
                    }}
                // Reached only by the logout and cancellation branches, which still show the
                // default notification after posting their events.
                return super.getNotification(context, msg);
            }
        });
        //set消息消息点击事件
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {

            // Each click callback keeps the SDK's default behaviour through super and adds only a
            // log line.
            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());

            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());

            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }
        });
    }
}
