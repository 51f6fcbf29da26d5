/*
 * Drives the settings and account screens of the logged-in driver through Robolectric, against the
 * fake server whose in-memory state the tests read and edit as `server.state`. Each test starts
 * from `logIn()` or `startToLogin()`. It opens screens by clicking views and takes each one from
 * the application's queue of started activities with `startNext`. Replies that arrive later are
 * awaited with `waitUntil`, either on the text of the latest toast or on the started-activity
 * queue being non-empty. The password and mobile tests read check codes and driver rows from
 * `server.state` to learn values the app only gets by text message.
 */
package com.ixrara.runfast.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrara.runfast.driver.AppTest;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseApplication;
import com.ixrara.runfast.driver.common.data.event.LogoutEvent;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings and the account: password, mobile, logout, about, avatar, logged in elsewhere. */
public class AccountTest extends AppTest {

    /**
     * Casts without checking, so an id that is not a `TextView` fails with `ClassCastException`
     * instead of a failed assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Expects the settings row to sit in the drawer and the click to start `SettingActivity` as
     * the next activity.
     */
    private static SettingActivity openSettings(MainActivity main) {
        openDrawer(main);
        click(main.findViewById(R.id.ll_setting));
        return startNext(SettingActivity.class);
    }

    /** Brings an activity back to the front, as when the screen above it finishes. */
    private static void returnTo(Activity activity) {
        // A pause followed by a resume runs the activity's `onResume` again, and the assertions
        // after each call expect the screen to have refreshed its views there.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
    }

    private static void waitForToast(String text) {
        // `equals` is called on the expected text, so while no toast has been shown yet the latest
        // text is null and the wait simply goes on.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the login screen that the app opened last. */
    private static void logInWith(LoginActivity login, String password) {
        // This is the mobile of the driver that `logIn()` uses; only the password varies between
        // calls.
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.tv_login));
    }

    @Test
    public void settingsShowTheDriverAndAboutShowsTheApp() {
        SettingActivity settings = openSettings(logIn());
        assertEquals("张师傅", text(settings, R.id.tv_driver_name));
        assertEquals("13800000001", text(settings, R.id.tv_driver_bind_mobile));
        click(settings.findViewById(R.id.rl_about_us));
        AboutUsActivity about = startNext(AboutUsActivity.class);
        assertEquals("版本号：1.0", text(about, R.id.tv_version));
    }

    @Test
    public void changedPasswordIsTheOnlyOneThatLogsIn() {
        SettingActivity settings = openSettings(logIn());
        click(settings.findViewById(R.id.rl_driver_password));
        ChangePassWordActivity change = startNext(ChangePassWordActivity.class);
        View ok = change.findViewById(R.id.tv_change_password);
        // The first three checks happen on the screen itself, so their toasts are asserted at once
        // without waiting; only the wrong old password needs the server's reply.
        click(ok);
        assertEquals("原密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_password, "000000");
        click(ok);
        assertEquals("新密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_password, "654321");
        type(change, R.id.et_confirm_new_password, "654320");
        click(ok);
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_confirm_new_password, "654321");
        click(ok);
        waitForToast("原密码错误");
        // `getNextStartedActivity` takes the intent off the queue; null means the refused change
        // opened no login screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type(change, R.id.et_old_password, "123456");
        click(ok);
        waitForToast("密码修改成功，请重新登录");
        assertTrue(change.isFinishing());
        LoginActivity login = startNext(LoginActivity.class);
        // The old password `123456` must now fail and only the new one, `654321`, may log in.
        logInWith(login, "123456");
        waitForToast("用户名或密码错误");
        logInWith(login, "654321");
        // `peekNextStartedActivity` leaves the intent queued so that `startNext` can take it on
        // the next line.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startNext(MainActivity.class);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeTheServerSent() {
        LoginActivity login = startToLogin();
        click(login.findViewById(R.id.tv_forget_password));
        ChangePassWordActivity forgot = startNext(ChangePassWordActivity.class);
        View getCode = forgot.findViewById(R.id.getCheckCode);
        View ok = forgot.findViewById(R.id.tv_change_password);
        type(forgot, R.id.et_usename, "13900000000");
        click(getCode);
        waitForToast("该手机号未注册");
        type(forgot, R.id.et_usename, "13800000001");
        click(getCode);
        waitForToast("验证码已发送");
        @SuppressWarnings("unchecked")
        String code = (String) ((Map<String, Object>) server.state.get("checkCodes")).get("13800000001");
        // The wrong code is chosen so that it always differs from the real one: if the server sent
        // `000000` the test types `000001`, otherwise it types `000000`.
        type(forgot, R.id.et_old_password, code.equals("000000") ? "000001" : "000000");
        click(ok);
        waitForToast("验证码错误");
        // On the forgotten-password screen the old-password field takes the check code.
        type(forgot, R.id.et_old_password, code);
        click(ok);
        waitForToast("新密码已通过短信发送，请查收");
        @SuppressWarnings("unchecked")
        Map<String, Object> driver = ((List<Map<String, Object>>) server.state.get("drivers")).get(0);
        String password = (String) driver.get("password");
        assertNotEquals("123456", password);
        logInWith(startNext(LoginActivity.class), password);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startNext(MainActivity.class);
    }

    @Test
    public void boundMobileIsShownInSettingsAndTheDrawer() {
        MainActivity main = logIn();
        SettingActivity settings = openSettings(main);
        click(settings.findViewById(R.id.rl_driver_bind_mobile));
        BindMobileActivity bind = startNext(BindMobileActivity.class);
        View ok = bind.findViewById(R.id.tv_change_mobile);
        // A ten-digit number is refused before any request is sent, and the screen shows the same
        // toast as for an empty field.
        type(bind, R.id.et_bind_mobile, "1380000000");
        click(ok);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // The server already has this number bound to another driver, so the refusal must leave
        // the stored login's `munber` unchanged.
        type(bind, R.id.et_bind_mobile, "13800000002");
        click(ok);
        waitForToast("该手机号已被绑定");
        assertEquals("13800000001", BaseApplication.context().getLoginResponse().munber);
        type(bind, R.id.et_bind_mobile, "13911112222");
        click(ok);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        // Settings is resumed first and then the main screen, in the order the screens would come
        // back as each one above them closes.
        returnTo(settings);
        assertEquals("13911112222", text(settings, R.id.tv_driver_bind_mobile));
        returnTo(main);
        assertEquals("13911112222", text(main, R.id.tv_account_mobile));
    }

    @Test
    public void logoutForgetsTheLoginAndTheNextStartAsksForIt() {
        SettingActivity settings = openSettings(logIn());
        click(settings.findViewById(R.id.tv_login_out));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startNext(LoginActivity.class);
        // Logout must remove the saved login object; without it `startToLogin` below would find a
        // saved login and not land on the login screen.
        assertNull(SharePreferenceUtil.getInstance().getObject("LOGINRES"));
        startToLogin();
    }

    @Test
    public void cameraPhotoBecomesTheAvatarAndStays() throws Exception {
        MainActivity main = logIn();
        SettingActivity settings = openSettings(main);
        click(settings.findViewById(R.id.rl_driver_avater));
        // The result intent is kept because `receiveResult` below routes the photo back by this
        // same intent.
        Intent camera = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera app writes the photo into the file behind the provider's URI
        assertEquals("content://com.ixrara.runfast.driver.fileProvider/files/avatar_capture.jpg", photo.toString());
        try (OutputStream out = new FileOutputStream(new File(settings.getFilesDir(), "avatar_capture.jpg"))) {
            // A width of 60 sets the test photo apart from any other avatar image, and the
            // assertions below check for it.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(settings).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(60, avatarWidth(settings.findViewById(R.id.civ_driver_avater)));
        returnTo(main);
        assertEquals(60, avatarWidth(main.findViewById(R.id.civ_account_avater)));
        // the next start logs in with the saved login and shows the same avatar
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(LaunchActivity.class).setup();
        idleFor(3);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(60, avatarWidth(startNext(MainActivity.class).findViewById(R.id.civ_account_avater)));
    }

    /**
     * Reads the width of the bitmap actually shown; this fails with `ClassCastException` while the
     * view holds a drawable that is not a `BitmapDrawable`.
     */
    private static int avatarWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void loggedInElsewhereShowsThePopupWhoseButtonsOpenLogin() {
        MainActivity main = logIn();
        main.sendBroadcast(new Intent("login_on_other_place"));
        // Gives the broadcast receiver time to run on the main looper and show the popup.
        idleFor(1);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.tv_repeatlogin));
        waitUntil(() -> !popup.isShowing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is opened with `repeatlogin` set to `"1"`, and the in-memory login
        // response is cleared as well.
        assertEquals("1", login.getStringExtra("repeatlogin"));
        assertNull(BaseApplication.context().getLoginResponse());
        // the push handler's notice
        EventBus.getDefault().post(new LogoutEvent(""));
        idleFor(1);
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(again.isShowing());
        click(again.getContentView().findViewById(R.id.tv_exit));
        // The exit button finishes the main screen and still leaves a login screen queued.
        assertTrue(main.isFinishing());
        startNext(LoginActivity.class);
    }
}
