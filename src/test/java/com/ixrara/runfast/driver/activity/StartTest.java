/*
 * Tests app start-up under Robolectric, using helpers inherited from AppTest. Each test either
 * starts at the login screen or first seeds the shared preferences and then builds LaunchActivity.
 * It then advances the main looper and polls with waitUntil until the next started activity or
 * toast appears. Logged-in tests read back what login stored in SharePreferenceUtil and the Paper
 * book, and what MainActivity shows.
 */
package com.ixrara.runfast.driver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrara.runfast.driver.AppTest;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.tool.MD5Util;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.module.LoginResponse;

import io.paperdb.Paper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: launch, log in (by hand or with the saved login) and the main screen's first tab. */
public class StartTest extends AppTest {

    @Test
    public void withoutSavedLoginTheLaunchScreenOpensLogin() {
        startToLogin();
    }

    @Test
    public void loginStoresTheDriverAndOpensTheMainScreen() {
        MainActivity main = logIn();
        // The LoginResponse stored under LOGINRES and the Paper "token" entry must hold the same
        // token, so both stores are filled from one login reply.
        LoginResponse saved = (LoginResponse) SharePreferenceUtil.getInstance().getObject("LOGINRES");
        assertEquals("张师傅", saved.name);
        assertEquals(saved.token, Paper.book().read("token"));
        assertEquals("13800000001", SharePreferenceUtil.getInstance().getStringValue("mobile"));
        // The password is kept as its MD5 hash, not the typed text. The saved-login tests below
        // seed it in that form.
        assertEquals(MD5Util.MD5("123456"), SharePreferenceUtil.getInstance().getStringValue("password"));
        assertEquals("张师傅", ((TextView) main.findViewById(R.id.tv_account_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_account_mobile)).getText().toString());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() {
        // The checks run in a fixed order: an empty mobile is refused first, then an empty
        // password. Only with both fields filled is the server asked, and its refusal arrives
        // later, so the test polls for it.
        LoginActivity login = startToLogin();
        click(login.findViewById(R.id.tv_login));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_mobile, "13800000001");
        click(login.findViewById(R.id.tv_login));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "000000");
        click(login.findViewById(R.id.tv_login));
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOpensPasswordRecovery() {
        LoginActivity login = startToLogin();
        click(login.findViewById(R.id.tv_forget_password));
        assertEquals("找回密码", startNext(ChangePassWordActivity.class).getIntent().getStringExtra("type"));
    }

    @Test
    public void savedLoginLogsInByItself() {
        SharePreferenceUtil.getInstance().putStringValue("mobile", "13800000001");
        SharePreferenceUtil.getInstance().putStringValue("password", MD5Util.MD5("123456"));
        // LaunchActivity finds this mobile and the MD5 of the right password as a saved login.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Two seconds of looper time pass before polling, so delayed steps posted by the launch
        // screen have run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startNext(MainActivity.class);
    }

    @Test
    public void refusedSavedLoginLeadsToLogin() {
        SharePreferenceUtil.getInstance().putStringValue("mobile", "13800000001");
        // "changed" is not the hash of the account's password, so the automatic login is refused
        // and the launch screen falls back to the login screen.
        SharePreferenceUtil.getInstance().putStringValue("password", "changed");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startNext(LoginActivity.class);
    }

    @Test
    public void mainScreenListsTheNewOrdersUnderFourTabs() {
        MainActivity main = logIn();
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        RecyclerView list = main.findViewById(R.id.order_recyclerview);
        // The list is expected to hold 10 rows while the first tab's title contains 12.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertTrue(tabs.getTabAt(0).getText().toString().contains("12"));
    }
}
