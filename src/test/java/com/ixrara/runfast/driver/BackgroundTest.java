/*
 * Exercises the app's screenless parts under Robolectric: the keep-alive and notice services, the
 * crash handler and its upload, the WeChat payment entry and the two web screens. Where the app
 * itself starts a service, the test reads back the intent it handed to Android and starts the
 * service with it, keeping the app's own order of starts. The stub backend from AppTest records
 * crash uploads in server.state, which crashReports reads. Services built on Timer leave threads
 * that outlive a test, so those tests snapshot the live threads first and stop the new
 * TimerThreads in a finally block.
 */
package com.ixrara.runfast.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.webkit.WebView;

import cn.shopex.pay.Contants;

import com.ixrara.runfast.driver.activity.UpdeVersionActivity;
import com.ixrara.runfast.driver.activity.WebTestActivity;
import com.ixrara.runfast.driver.common.data.event.WXPayCallbackEvent;
import com.ixrara.runfast.driver.common.tool.CrashCaptureUtils;
import com.ixrara.runfast.driver.impl.SlientService;
import com.ixrara.runfast.driver.service.CancelNoticeService;
import com.ixrara.runfast.driver.service.DaemonService;
import com.ixrara.runfast.driver.service.GrayService;
import com.ixrara.runfast.driver.service.GuardService;
import com.ixrara.runfast.driver.service.TestSystemService;
import com.ixrara.runfast.driver.service.UpLoadFileService;
import com.ixrara.runfast.driver.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowToast;

/** The parts without a screen (services, crash reports), the payment callback and the web pages. */
public class BackgroundTest extends AppTest {
    /**
     * The sandbox application serves both as the context for intents and services and as the
     * shadow that records what the app asked Android to start.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled only by onPaid, and only while this instance is registered on EventBus in the payment
     * test.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * EventBus routes posts here by the annotation and the parameter type, so only
     * WXPayCallbackEvent posts are collected.
     */
    @Subscribe
    public void onPaid(WXPayCallbackEvent e) {
        events.add(e);
    }

    /** Starts a service as Android does for a startService of this intent. */
    private static <T extends Service> T start(Class<T> type, Intent intent) {
        // create then startCommand(0, 1) runs onCreate and then onStartCommand with flags 0 and
        // start id 1, the order Android uses; get returns the service so its shadow can be
        // queried.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** The services the app asked Android to start, by class name. */
    private Map<String, Intent> startedServices() {
        // LinkedHashMap keeps the order of starts; a class started twice keeps only its last
        // intent, since put replaces the value.
        Map<String, Intent> started = new LinkedHashMap<>();
        // getNextStartedService removes each intent it returns, so this drains the queue and a
        // later call sees only newer starts.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            started.put(i.getComponent().getClassName(), i);
        }
        return started;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> crashReports() {
        // Before any upload the key is absent and an empty list comes back, so size checks start
        // from 0.
        return (List<Map<String, Object>>) server.state.getOrDefault("crashReports", new ArrayList<>());
    }

    @Test
    public void mainScreenStartsItsServicesAndTheResidentNoticeGoes() {
        // logIn leaves MainActivity created; the services it asked for are drained from the queue
        // next.
        logIn();
        Map<String, Intent> started = startedServices();
        ShadowService test = shadowOf(start(TestSystemService.class, started.get(TestSystemService.class.getName())));
        ShadowService cancel = shadowOf(start(CancelNoticeService.class, started.get(CancelNoticeService.class.getName())));
        ShadowService daemon = shadowOf(start(DaemonService.class, started.get(DaemonService.class.getName())));
        // Each foreground service posts under its own id: TestSystemService under PID and
        // DaemonService under NOTICE_ID, titled with the app's name.
        assertEquals(TestSystemService.PID, test.getLastForegroundNotificationId());
        assertEquals(DaemonService.NOTICE_ID, daemon.getLastForegroundNotificationId());
        assertEquals("跑腿快车", shadowOf(notifications()).getNotification(DaemonService.NOTICE_ID).extras.getString("android.title"));

        // idleFor(1) moves the main looper on by 1 s in ten 100 ms steps, letting
        // CancelNoticeService's delayed step run.
        idleFor(1);
        assertTrue(cancel.isStoppedBySelf());
        // CancelNoticeService started before DaemonService, so both went foreground under
        // NOTICE_ID; after the delay the notice is gone although DaemonService never left the
        // foreground, and TestSystemService's notice remains.
        assertNull(shadowOf(notifications()).getNotification(DaemonService.NOTICE_ID));
        assertFalse(daemon.isForegroundStopped());
        assertNotNull(shadowOf(notifications()).getNotification(TestSystemService.PID));
    }

    @Test
    public void guardServiceRestartsGrayServiceWhenTheAppHasNoTask() throws Exception {
        // Threads alive before the services start, so the TimerThreads they add can be told apart
        // and stopped.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        try {
            start(GuardService.class, new Intent(app, GuardService.class));
            // GuardService asks for GrayService off the main thread, so the looper is idled until
            // that start appears in the queue.
            waitUntil(() -> shadowOf(app).peekNextStartedService() != null);
            Intent gray = shadowOf(app).getNextStartedService();
            assertEquals(GrayService.class.getName(), gray.getComponent().getClassName());

            ShadowService grayService = shadowOf(start(GrayService.class, gray));
            // GrayService and its inner service both go foreground under id -1001, each on a
            // channel that exists in NotificationManager.
            assertEquals(-1001, grayService.getLastForegroundNotificationId());
            assertNotNull(notifications().getNotificationChannel(grayService.getLastForegroundNotification().getChannelId()));
            Intent inner = startedServices().get(GrayService.GrayInnerService.class.getName());
            ShadowService innerService = shadowOf(start(GrayService.GrayInnerService.class, inner));
            assertEquals(-1001, innerService.getLastForegroundNotificationId());
            assertNotNull(notifications().getNotificationChannel(innerService.getLastForegroundNotification().getChannelId()));
            // The inner service stops itself once it has gone foreground.
            assertTrue(innerService.isStoppedBySelf());

            List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
            // A single alarm, carrying GuardService's wake action and repeating every 5 * 60 *
            // 1000 = 300000 ms.
            assertEquals(1, alarms.size());
            assertEquals(GuardService.GRAY_WAKE_ACTION, shadowOf(alarms.get(0).operation).getSavedIntent().getAction());
            assertEquals(5 * 60 * 1000, alarms.get(0).getIntervalMs());
        } finally {
            // Runs even when an assertion fails, so no timer thread of this test is left running
            // into the next.
            cancelTimers(before);
        }
    }

    @Test
    public void guardAndGrayServiceKeepOneTimerAndEndItWhenDestroyed() throws Exception {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        try {
            ServiceController<GuardService> guard = Robolectric.buildService(GuardService.class, new Intent(app, GuardService.class))
                    .create().startCommand(0, 1).startCommand(0, 2);
            waitUntil(() -> timerThreads(before) == 1);
            guard.destroy();
            // Destroying GuardService must end its Timer's thread, and a GrayService started and
            // destroyed right away must leave none.
            waitUntil(() -> timerThreads(before) == 0);
            Robolectric.buildService(GrayService.class, new Intent(app, GrayService.class)).create().startCommand(0, 1).destroy();
            waitUntil(() -> timerThreads(before) == 0);
        } finally {
            cancelTimers(before);
        }
    }

    /**
     * Matches by class name because java.util.TimerThread is package-private; threads from the
     * snapshot are excluded.
     */
    private static long timerThreads(Set<Thread> before) {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getClass().getName().equals("java.util.TimerThread")).count();
    }

    /** Cancels the Timers of the services that a test leaves running (as Timer.cancel does). */
    private static void cancelTimers(Set<Thread> before) throws Exception {
        // For each new TimerThread this does what Timer.cancel does inside: it forbids new tasks,
        // empties the task queue and wakes the thread, so its loop finds no work and ends.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getClass().getName().equals("java.util.TimerThread")) {
                Field queueField = t.getClass().getDeclaredField("queue");
                Field open = t.getClass().getDeclaredField("newTasksMayBeScheduled");
                queueField.setAccessible(true);
                open.setAccessible(true);
                Object queue = queueField.get(t);
                Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                // The thread waits on this queue's monitor, so the flag and the clear are made
                // under that lock and notify wakes it to recheck them.
                synchronized (queue) {
                    open.setBoolean(t, false);
                    clear.invoke(queue);
                    queue.notify();
                }
                // Waits up to 2 s for the thread to end; one still alive fails the test.
                t.join(2000);
                assertFalse(t.isAlive());
            }
        }
    }

    @Test
    public void slientServicePlaysItsSound() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player source reports a length of 500 ms and no preparation delay, so the shadow
        // player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
        // Each new player's shadow is recorded, so the first entry is the one the service creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        start(SlientService.class, new Intent(app, SlientService.class));
        assertEquals(R.raw.default_sound, players.get(0).getSourceResId());
        // Playback begins only once the main looper runs, so waitUntil idles it until the player
        // reaches STARTED.
        waitUntil(() -> players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void slientServiceTakesASecondStartAndComesBackInTheForeground() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
        // A second start on the same instance followed by destroy makes the service ask to be
        // started again, which the next line reads.
        Robolectric.buildService(SlientService.class, new Intent(app, SlientService.class))
                .create().startCommand(0, 1).startCommand(0, 2).destroy();
        Intent restart = shadowOf(app).getNextStartedService();
        // The instance started from that request must go foreground again.
        assertNotNull(shadowOf(start(SlientService.class, restart)).getLastForegroundNotification());
    }

    @Test
    public void theNestedNoticeServicesGoForegroundOnAChannel() {
        // Each nested notice service, started with a plain intent, must go foreground on an
        // existing channel and then stop itself.
        for (Class<? extends Service> type : List.of(TestSystemService.TestNoticeService.class, TestSystemService.WorkNotificationService.class)) {
            ShadowService service = shadowOf(start(type, new Intent(app, type)));
            assertNotNull(type.getName(), notifications().getNotificationChannel(service.getLastForegroundNotification().getChannelId()));
            assertTrue(service.isStoppedBySelf());
        }
    }

    @Test
    public void uncaughtExceptionIsWrittenUploadedAndTheAppAsksToShowItsNotice() throws Exception {
        // With storage marked mounted the crash handler writes its log under the external storage
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn();
        // logIn leaves CrashCaptureUtils installed as the default handler; calling it on this
        // thread runs its work without a real crash.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashCaptureUtils);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));

        // Exactly one log file is written, holding the logged-in mobile number and the exception
        // message.
        File[] files = new File(Environment.getExternalStorageDirectory(), "crashdemo/log").listFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("Username:13800000001") && text.contains("Exception :测试崩溃"));
        // The upload runs on another thread; once it lands, the stub's record carries the file's
        // name and its full text.
        waitUntil(() -> crashReports().size() == 1);
        assertEquals(files[0].getName(), crashReports().get(0).get("name"));
        assertEquals(text, crashReports().get(0).get("text"));
        // The notice needs the overlay permission, which the app asks for before it ends itself.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void aCrashCaughtWithTheApplicationContextAsksForTheOverlayPermissionAndEnds() {
        // Installed with the application rather than an activity as its context, before the crash
        // is raised.
        new CrashCaptureUtils().init(app);
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("测试崩溃"));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", shadowOf(app).getNextStartedActivity().getAction());
        // After asking for the permission the handler kills its own process, which ShadowProcess
        // records instead of doing.
        waitUntil(() -> ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void upLoadFileServiceSendsTheCrashFileWhenThereIsOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With no crash file present a start uploads nothing, checked after a second of idling.
        start(UpLoadFileService.class, new Intent(app, UpLoadFileService.class));
        idleFor(1);
        assertTrue(crashReports().isEmpty());

        // A log placed in the folder the crash handler writes to; the next start sends it.
        File file = new File(Environment.getExternalStorageDirectory(), "crashdemo/log/DriverCrash2018-12-12-16-53-15.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "Exception :旧的崩溃\n".getBytes(StandardCharsets.UTF_8));
        start(UpLoadFileService.class, new Intent(app, UpLoadFileService.class));
        waitUntil(() -> crashReports().size() == 1);
        // The report goes out with user name demo_user and the file's text unchanged.
        assertEquals("demo_user", crashReports().get(0).get("userName"));
        assertEquals("Exception :旧的崩溃\n", crashReports().get(0).get("text"));
    }

    /** WeChat hands its payment result to the app's entry activity through its SDK's sender. */
    private WXPayEntryActivity payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx201812180001";
        Bundle bundle = new Bundle();
        // toBundle writes the response fields, errCode included, into the bundle the SDK sends.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content carries the sendresp action and the app id from Contants, together with the
        // target package and entry class set above.
        args.content = "weixin://sendresp?appid=" + Contants.WEI_XIN_ID;
        args.bundle = bundle;
        // send returns true once the intent is handed to Android; startNext then starts the entry
        // activity from that intent.
        assertTrue(MMessageActV2.send(app, args));
        return startNext(WXPayEntryActivity.class);
    }

    @Test
    public void weChatPayResultIsShownAndOnlyAPaidOneIsPosted() {
        // Registered only here, and unregistered in finally so later posts cannot reach this
        // instance.
        EventBus.getDefault().register(this);
        try {
            // Each result finishes the entry activity: -2 shows the cancel toast and posts
            // nothing, while 0 shows the success toast and posts one WXPayCallbackEvent.
            assertTrue(payResult(-2).isFinishing());
            assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
            assertTrue(events.isEmpty());

            assertTrue(payResult(0).isFinishing());
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void updateScreenShowsTheBackendDownloadPageAndBackWalksItsHistory() throws Exception {
        // setup runs create, start and resume, so the page load has already been asked for.
        UpdeVersionActivity activity = Robolectric.buildActivity(UpdeVersionActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.wbTest);
        // The screen loads the backend's download page; fetching it over HTTP shows the stub
        // serves it with status 200 and the download text.
        String page = server.url() + "/DL/DL.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        HttpURLConnection http = (HttpURLConnection) new URL(page).openConnection();
        assertEquals(200, http.getResponseCode());
        try (InputStream in = http.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("下载安装包"));
        }

        // The page was shown and a link on it followed; Back returns to the page (with no history
        // left, Back would end the process).
        shadowOf(web).pushEntryToHistory(page);
        // Two history entries, so one Back step leaves the web view with nothing more to go back
        // to.
        shadowOf(web).pushEntryToHistory("http://127.0.0.1/app.apk");
        assertTrue(web.canGoBack());
        // onKeyDown consumes Back while the web view has history, calling goBack exactly once.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(web.canGoBack());
    }

    @Test
    public void webTestScreenShowsItsAssetPage() throws Exception {
        // The screen loads the packaged asset page, whose content is read back from assets.
        WebTestActivity activity = Robolectric.buildActivity(WebTestActivity.class).setup().get();
        assertEquals("file:///android_asset/index.html", shadowOf((WebView) activity.findViewById(R.id.wbTest)).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("index.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("网页测试页"));
        }
    }
}
