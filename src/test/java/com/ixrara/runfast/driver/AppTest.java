package com.ixrara.runfast.driver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;

import com.ixrara.runfast.driver.activity.LaunchActivity;
import com.ixrara.runfast.driver.activity.LoginActivity;
import com.ixrara.runfast.driver.activity.MainActivity;
import com.ixrara.runfast.driver.common.tool.LocationUtils;
import com.ixrara.runfast.driver.common.tool.ToastUtil;

import androidx.core.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh stub backend for each test, on a free port of 127.0.0.1, and the
 * backend-address setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        resetProcessState();
        server = new StubServer(0, Paths.get("stubs/server/seed.json")).start();
        System.setProperty("driver.backend", server.url());
    }

    /**
     * Static state that outlives a test in Robolectric's sandbox while each test gets a new app:
     * FileProvider's roots (folders of an earlier test), ButterKnife's click debouncing, whose
     * re-enable runnable may have gone with an earlier test's views, ToastUtil's last text and text id,
     * which it holds back for 3 s, and LocationUtils, which keeps the app it was first asked from.
     */
    private static void resetProcessState() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(ToastUtil.class, "oldMsg", null);
        setStatic(ToastUtil.class, "oldMsgid", 0);
        setStatic(LocationUtils.class, "instance", null);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The activity that the app asked Android to start last, started as Android would. */
    protected static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Launches the app as the launcher does, and follows it to the login screen. */
    protected static LoginActivity startToLogin() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return startNext(LoginActivity.class);
    }

    /** Logs in on the login screen with the seeded driver, and returns the main screen it opens. */
    protected static MainActivity logIn() {
        LoginActivity login = startToLogin();
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MainActivity main = startNext(MainActivity.class);
        idleFor(1);
        return main;
    }

    /** Opens the main screen's drawer by its button, as the user does. */
    protected static void openDrawer(MainActivity main) {
        click(main.findViewById(R.id.fl_back_but));
        idleFor(1);
        ((DrawerLayout) main.findViewById(R.id.dl_drawer_layout)).computeScroll(); // the next frame ends the slide
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view the user can see: a hidden one fails the test. */
    protected static void click(View view) {
        assertTrue("tapped a hidden view", view.isShown());
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper's clock on by some seconds, letting replies arrive meanwhile. */
    protected static void idleFor(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Idles the main looper until the condition holds: replies arrive on other threads. */
    protected static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }
}
