/*
 * Covers push handling under Robolectric and the stub backend: the SDK settings made at app start,
 * the aliases set by the main screen, and what the app's Umeng handler and the Meizu and JPush
 * receivers do with messages. Each test registers on EventBus before it runs and unregisters
 * after, collecting LogoutEvent and IsHeadCancelOrderStateEvent posts in arrival order in one
 * list. Messages are built in Umeng's JSON form and handed either to the handler directly or
 * inside a Meizu broadcast. The bell test reads SoundPlay's static pool, which may survive from an
 * earlier test, and clears its record of plays first.
 */
package com.ixrara.runfast.driver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.support.design.widget.TabLayout;

import cn.jpush.android.api.JPushInterface;

import com.ixrara.runfast.driver.common.data.event.IsHeadCancelOrderStateEvent;
import com.ixrara.runfast.driver.common.data.event.LogoutEvent;
import com.ixrara.runfast.driver.common.tool.PushConstants;
import com.ixrara.runfast.driver.common.tool.SoundPlay;
import com.ixrara.runfast.driver.common.tool.SystemUtil;
import com.mob.pushsdk.MobPush;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

/** Push: its set-up at the start, the messages the app's handler gets, the JPush and Meizu receivers; the bell. */
public class PushTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLogout(LogoutEvent e) {
        events.add(e);
    }

    @Subscribe
    public void onCancel(IsHeadCancelOrderStateEvent e) {
        events.add(e);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /** A message as Umeng delivers it (its JSON with a body). */
    private static String message(String title, String text) throws Exception {
        // msg_id is built from the text's hash, so equal texts give equal ids; the ticker repeats
        // the title.
        return new JSONObject().put("msg_id", "m" + text.hashCode())
                .put("body", new JSONObject().put("title", title).put("text", text).put("ticker", title)).toString();
    }

    private void deliver(String text) throws Exception {
        // Calls the app's handler directly on the test thread, so the events it posts are already
        // in the list when deliver returns.
        PushAgent.getInstance(app).getMessageHandler().dealWithNotificationMessage(app, new UMessage(new JSONObject(message("新订单", text))));
    }

    @Test
    public void appSetsUpPushAndTheMainScreenSetsTheAliases() {
        assertTrue(UMConfigure.isInit);
        assertEquals(PushConstants.APP_KEY, UMConfigure.sAppkey);
        assertEquals(PushConstants.MESSAGE_SECRET, UMConfigure.sPushSecret);
        // The handler must be the app's own subclass, not Umeng's base handler.
        assertNotSame(UmengMessageHandler.class, PushAgent.getInstance(app).getMessageHandler().getClass());
        assertEquals(PushConstants.MI_ID, MiPushRegistar.appId);

        logIn();
        // After login JPush's alias is the device IMEI, while MobPush's alias is "driver" and its
        // tags include "driver".
        assertEquals(SystemUtil.getIMEI(app), JPushInterface.alias);
        assertEquals("driver", MobPush.alias);
        assertTrue(MobPush.tags.contains("driver"));
    }

    @Test
    public void newOrderPushThroughMeizuIsShownAndReloadsTheList() throws Exception {
        TabLayout tabs = logIn().findViewById(R.id.tabLayout);
        // The first tab's label reaches 12 once the seeded orders have loaded.
        waitUntil(() -> tabs.getTabAt(0).getText().toString().contains("12"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) server.state.get("orders");
        // Copies the first seeded order with a new id and code and appends it, so the backend now
        // returns one more order.
        Map<String, Object> order = new LinkedHashMap<>(orders.get(0));
        order.put("id", "1999");
        order.put("ordercode", "W202612189999");
        orders.add(order);

        // setPackage keeps the broadcast to the app's own receiver; the message extra holds the
        // same JSON that Umeng delivers.
        app.sendBroadcast(new Intent("com.meizu.flyme.push.intent.MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", message("新订单", "您有新的外卖订单:请及时接单")));
        // The label moving to 13 shows the push reloaded the list; the newest notification carries
        // the message text and no event was posted.
        waitUntil(() -> tabs.getTabAt(0).getText().toString().contains("13"));
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals("您有新的外卖订单:请及时接单", shown.get(shown.size() - 1).extras.getString(Notification.EXTRA_TEXT));
        assertTrue(events.isEmpty());
    }

    @Test
    public void loggedInElsewhereAndCancelledOrderPushesPostTheirEvents() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        deliver("您已在另一个地方登录");
        deliver("您的账号已被禁用或删除");
        // The first logout message posts an empty msg, the disabled-account one posts its own
        // text, and neither creates a player.
        assertEquals("", ((LogoutEvent) events.get(0)).msg);
        assertEquals("您的账号已被禁用或删除", ((LogoutEvent) events.get(1)).msg);
        assertTrue(players.isEmpty());

        deliver("您的跑腿订单被取消");
        // The cancelled errand-order message posts orderType 1 and starts a sound player.
        assertEquals(1, ((IsHeadCancelOrderStateEvent) events.get(2)).orderType);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void jpushReceiverTakesItsBroadcasts() {
        // JPush's receiver logs each action it gets under the tag JPush, which the loop below
        // searches.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "hello"));
        shadowOf(getMainLooper()).idle();
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
            logged |= item.msg.contains("onReceive - cn.jpush.android.intent.MESSAGE_RECEIVED");
        }
        assertTrue(logged);
    }

    @Test
    public void newOrdersOnTheMainScreenRingTheBell() throws Exception {
        // sp is SoundPlay's static pool; if an earlier test created it, its played record is
        // cleared so only this test's plays count.
        Field pool = SoundPlay.class.getDeclaredField("sp");
        pool.setAccessible(true);
        if (pool.get(null) != null) {
            shadowOf((SoundPool) pool.get(null)).clearPlayed();
        }
        TabLayout tabs = logIn().findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabAt(0).getText().toString().contains("12"));
        // Loading new orders on the main screen plays R.raw.bell on that pool.
        assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.bell));
    }
}
