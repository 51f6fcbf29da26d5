/*
 * Exercises the main screen's work against the fake server's in-memory state: the order tabs and
 * their counts, the order steps (grab, sign, pick up, deliver, cancel), detail screens, calls, the
 * duty switch, location upload, the update notice, background polling and the drawer. Tests change
 * `server.state` to set up a case, for example an order taken by another driver (`driverId` 2.0
 * with `tab` "2"). They then click the row that shows a given order code and wait for a toast, a
 * tab title or a change in the server rows. Rows are found in two steps: `codes` binds the adapter
 * into throwaway holders to list every code, then `row` scrolls the real list until that row is
 * laid out. The polling tests replace RxJava's computation scheduler with a `TestScheduler` so
 * that time can be advanced by hand. `stopPolling` undoes this and stops the trace service after
 * every test.
 */
package com.ixrara.runfast.driver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrara.runfast.driver.AppTest;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.OrderListAdapter;
import com.ixrara.runfast.driver.common.interf.CountUpdataObserver;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;
import com.ixrara.runfast.driver.common.tool.SoundPlay;
import com.ixrara.runfast.driver.common.ui.dialog.UpdateDialog;
import com.ixrara.runfast.driver.fragment.OrdersListFragment;
import com.ixrara.runfast.driver.impl.TraceServiceImpl;
import com.ixrara.runfast.driver.module.LoginResponse;
import com.ixrara.runfast.driver.recevier.Receiver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's jobs: lists and counts, the order steps, details, calls, duty, location, version, polling, drawer. */
public class MainScreenTest extends AppTest {
    /**
     * The same application object that the activities, services and shadows use, so started
     * intents and granted permissions are all checked on one queue.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Without this, a `TestScheduler` handler or a running trace service would carry over into the
     * next test.
     */
    @After
    public void stopPolling() {
        TraceServiceImpl.stopService();
        RxJavaPlugins.reset();
    }

    // ---- helpers of this test class ----

    private static View page(MainActivity main, int tab) {
        // Looks the page up by `android:switcher:<pager id>:<position>`, the tag a
        // `FragmentPagerAdapter` gives its pages; a page not yet created throws
        // `NullPointerException` here.
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_order + ":" + tab).getView();
    }

    private static RecyclerView list(MainActivity main, int tab) {
        return page(main, tab).findViewById(R.id.order_recyclerview);
    }

    private static void select(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
    }

    /** The order codes of the rows listed under a tab, bound the way the list binds its rows. */
    @SuppressWarnings("unchecked")
    private static List<String> codes(MainActivity main, int tab) {
        // Binds a fresh holder of view type 0 for each position instead of reading laid-out
        // children, so rows scrolled out of sight are listed too.
        RecyclerView list = list(main, tab);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            codes.add(text(holder.itemView, R.id.tv_order_code));
        }
        return codes;
    }

    /** A view of the row that shows the order code, scrolled into sight. */
    private static View row(MainActivity main, int tab, String code, int id) {
        // The row must first appear in the adapter's data, and only then is the list scrolled to
        // its position.
        waitUntil(() -> codes(main, tab).contains(code));
        RecyclerView list = list(main, tab);
        list.scrollToPosition(codes(main, tab).indexOf(code));
        // Tries up to 20 times with 50 ms of looper time each, about one second in all, for the
        // scrolled row to become a child of the list.
        for (int wait = 0; wait < 20; wait++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (code.equals(text(list.getChildAt(i), R.id.tv_order_code))) {
                    return list.getChildAt(i).findViewById(id);
                }
            }
        }
        throw new AssertionError("no row " + code);
    }

    private static String title(MainActivity main, int tab) {
        return ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> row(String list, String key, String value) {
        for (Object o : (List<?>) server.state.get(list)) {
            Map<String, Object> row = (Map<String, Object>) o;
            if (value.equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        throw new AssertionError("no " + key + " " + value);
    }

    private Map<String, Object> order(String id) {
        return row("orders", "id", id);
    }

    /**
     * Takes the next intent off the queue and describes it as the class name when it names a
     * component, otherwise as action and data, for example `android.intent.action.CALL
     * tel:13900000012`; a missing data string prints as `null`.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getAction() + " " + intent.getDataString();
    }

    // ---- the jobs ----

    @Test
    public void tabsListEachKindWithCountsAndPageThroughTheList() {
        MainActivity main = logIn();
        // The first page holds 10 rows while the tab title counts all 12 new orders; tab titles
        // read as name, space, count.
        waitUntil(() -> list(main, 0).getAdapter().getItemCount() == 10 && title(main, 1).equals("待取货 2"));
        assertEquals("新任务 12", title(main, 0));
        assertEquals("待送达 2", title(main, 2));
        assertEquals("异常单 1", title(main, 3));
        assertEquals("17", text(main.getWindow().getDecorView(), R.id.tv_waimai_count));
        assertEquals("6", text(main.getWindow().getDecorView(), R.id.tv_paotui_count));
        assertEquals("2", text(main.getWindow().getDecorView(), R.id.tv__reservation_count));

        SmartRefreshLayout refresh = page(main, 0).findViewById(R.id.order_swipe_refresh_layout);
        // Loading more adds the 2 remaining orders, giving 12; the two loads after that only show
        // the all-loaded toast and leave the count at 12.
        refresh.autoLoadMore();
        idleFor(2);
        waitUntil(() -> list(main, 0).getAdapter().getItemCount() == 12);
        refresh.autoLoadMore();
        idleFor(2);
        refresh.autoLoadMore();
        idleFor(2);
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
        assertEquals(12, list(main, 0).getAdapter().getItemCount());

        // Switching to errands replaces the lists and the tab counts with errand orders only.
        click(main.findViewById(R.id.tv_paotui));
        waitUntil(() -> codes(main, 0).equals(List.of("P202612180025", "P202612180026")));
        waitUntil(() -> title(main, 0).equals("新任务 2") && title(main, 1).equals("待取货 1"));
        // Handing order 1026 to driver 2 on its pick-up tab must drop it from the new list after
        // the refresh button reloads it.
        order("1026").put("driverId", 2.0);
        order("1026").put("tab", "2");
        click(page(main, 0).findViewById(R.id.rl_refresh_order));
        idleFor(2);
        waitUntil(() -> codes(main, 0).equals(List.of("P202612180025")));

        click(main.findViewById(R.id.tv_waimai));
        waitUntil(() -> codes(main, 0).contains("W202612180001"));
    }

    @Test
    public void grabMovesANewOrderToPickUpAndATakenOneIsRefused() {
        MainActivity main = logIn();
        // Order 1002 is taken by another driver beforehand so that the second grab below gets
        // refused.
        order("1002").put("driverId", 2.0);
        order("1002").put("tab", "2");
        click(row(main, 0, "W202612180001", R.id.tv_grab_order));
        waitForToast("抢单成功");
        assertEquals("2", order("1001").get("tab"));
        // The grab assigns the logged-in driver, whose id is stored as 1.0, and moves the order to
        // tab "2", raising the pick-up count from 2 to 3.
        assertEquals(1.0, order("1001").get("driverId"));
        waitUntil(() -> title(main, 1).equals("待取货 3"));
        assertFalse(codes(main, 0).contains("W202612180001"));

        click(row(main, 0, "W202612180002", R.id.tv_grab_order));
        waitForToast("该订单已被其他骑手抢走");
        waitUntil(() -> !codes(main, 0).contains("W202612180002"));
        assertEquals(2.0, order("1002").get("driverId"));

        select(main, 1);
        // Called only for its check: it throws unless the grabbed order shows up on the pick-up
        // tab.
        row(main, 1, "W202612180001", R.id.tv_get_order_goods);

        click(main.findViewById(R.id.tv_paotui));
        select(main, 0);
        click(row(main, 0, "P202612180025", R.id.tv_grab_order));
        waitForToast("抢单成功");
        // Grabbing an errand also sets its `status`, not just its tab.
        assertEquals("TAKEN", order("1025").get("status"));
        assertEquals("2", order("1025").get("tab"));
    }

    @Test
    public void anOrderReplyAfterTheListWasClearedOrWithoutARefreshListenerCrashesNothing() {
        MainActivity main = logIn();
        OrderListAdapter adapter = (OrderListAdapter) list(main, 0).getAdapter();
        // The list is cleared right after the click, before the reply is awaited, so the grab's
        // reply lands on an empty list and must still reload it.
        row(main, 0, "W202612180001", R.id.tv_grab_order).performClick();
        adapter.CleanListMap();
        waitForToast("抢单成功");
        assertEquals("2", order("1001").get("tab"));
        waitUntil(() -> codes(main, 0).contains("W202612180002"));
        assertFalse(codes(main, 0).contains("W202612180001"));

        order("1002").put("driverId", 2.0);
        order("1002").put("tab", "2");
        // With no refresh listener set, the refused grab must still show its toast.
        adapter.setOnRefreshListener(null);
        click(row(main, 0, "W202612180002", R.id.tv_grab_order));
        waitForToast("该订单已被其他骑手抢走");
    }

    @Test
    public void signPickUpAndDeliverMoveTheOrderOn() {
        MainActivity main = logIn();
        select(main, 1);
        click(row(main, 1, "W202612180013", R.id.tv_order_sign));
        waitForToast("签到成功!");
        assertEquals("1", order("1013").get("shoppersign"));
        // Signing in sets `shoppersign` to "1" and hides the sign button of that row.
        assertEquals(View.GONE, row(main, 1, "W202612180013", R.id.tv_order_sign).getVisibility());

        click(row(main, 1, "W202612180013", R.id.tv_get_order_goods));
        waitForToast("取货成功");
        assertEquals("3", order("1013").get("tab"));
        waitUntil(() -> !codes(main, 1).contains("W202612180013"));

        select(main, 2);
        // Delivering asks for confirmation first, and only the positive button sends the request.
        click(row(main, 2, "W202612180013", R.id.tv_send_order));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认送达", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("配送成功!");
        assertEquals("done", order("1013").get("tab"));
        // `distime` must start with today's date in the form `yyyy-MM-dd`.
        assertTrue(((String) order("1013").get("distime")).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        click(main.findViewById(R.id.tv_paotui));
        select(main, 1);
        click(row(main, 1, "P202612180027", R.id.tv_get_order_goods));
        waitForToast("取货成功");
        // For errands, pick-up sets `status` to `DELIVERING`, and delivery adds `timeCompleted`.
        assertEquals("DELIVERING", order("1027").get("status"));
        select(main, 2);
        click(row(main, 2, "P202612180027", R.id.tv_send_order));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("配送成功!");
        assertEquals("done", order("1027").get("tab"));
        assertTrue(order("1027").containsKey("timeCompleted"));
    }

    @Test
    public void cancelRequestIsRefusedOrAgreedAndAnAnsweredOneIsRefused() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tv_paotui));
        select(main, 3);
        View notice = row(main, 3, "P202612180030", R.id.tv_iscancle);
        assertEquals(View.VISIBLE, notice.getVisibility());
        click(notice);
        // Refusing sets `isCancel` to 3 and keeps the order.
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button));
        waitForToast("已拒绝退款");
        assertEquals(3, order("1030").get("isCancel"));

        click(notice);
        Dialog answer = ShadowDialog.getLatestDialog();
        click(answer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitForToast("已同意退款，订单已取消");
        assertEquals("cancelled", order("1030").get("tab"));
        waitUntil(() -> title(main, 3).equals("异常单0"));

        // The notice view kept from before is clicked again after the order was cancelled; the
        // server refuses and the answer dialog stays open.
        click(notice);
        answer = ShadowDialog.getLatestDialog();
        click(answer.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        waitForToast("订单不存在或已处理");
        assertTrue(answer.isShowing());
    }

    @Test
    public void callsTheShopAndTheCustomerOnlyWithThePermission() {
        MainActivity main = logIn();
        click(row(main, 0, "W202612180001", R.id.iv_shop_call_phone));
        // Without `CALL_PHONE` granted, clicking the call icon starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(main, 0, "W202612180001", R.id.iv_shop_call_phone));
        assertEquals("android.intent.action.CALL tel:13900000012", nextStarted());
        click(row(main, 0, "W202612180001", R.id.iv_customer_call_phone));
        assertEquals("android.intent.action.CALL tel:13700000022", nextStarted());
    }

    @Test
    public void opensTheTakeawayAndTheErrandDetail() {
        MainActivity main = logIn();
        click(row(main, 0, "W202612180001", R.id.ll_to_order_detail));
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitUntil(() -> text(screen, R.id.tv_order_code).equals("W202612180001"));
        assertEquals("川味小厨", text(screen, R.id.tv_shop_name));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_order_goods)).getChildCount());

        // An income of 850.5 is shown as ¥8.505, that is the stored value divided by 100.
        order("1025").put("driverIncome", 850.5);
        click(main.findViewById(R.id.tv_paotui));
        click(row(main, 0, "P202612180025", R.id.ll_to_order_detail));
        DeliveryOrderDetailActivity errand = startNext(DeliveryOrderDetailActivity.class);
        View errandScreen = errand.getWindow().getDecorView();
        waitUntil(() -> text(errandScreen, R.id.tv_order_code).equals("P202612180025"));
        assertEquals("川味小厨", text(errandScreen, R.id.tv_shop_name));
        assertEquals("人民南路88号", text(errandScreen, R.id.tv_shop_address));
        assertEquals("文件一份", text(errandScreen, R.id.tv_good_description));
        assertEquals("¥8.505", text(errandScreen, R.id.tv_order_earn));
    }

    @Test
    public void callIconsOfAnErrandDetailThatDidNotLoadDoNothing() {
        logIn();
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Order id `9999` is not among the orders, so the detail never loads, and the call icons
        // must start nothing even with the permission granted.
        DeliveryOrderDetailActivity errand = Robolectric.buildActivity(DeliveryOrderDetailActivity.class,
                new Intent(app, DeliveryOrderDetailActivity.class).putExtra("driver", "9999")).setup().get();
        waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(errand.findViewById(R.id.iv_shop_call_phone));
        click(errand.findViewById(R.id.iv_customer_call_phone));
        assertNull(nextStarted());
    }

    @Test
    public void goesOffAndOnDuty() {
        MainActivity main = logIn();
        waitUntil(() -> title(main, 0).equals("新任务 12"));
        // Order 1001 is handed to another driver, so the reload that follows going off duty lowers
        // the new count from 12 to 11.
        order("1001").put("driverId", 3.0);
        order("1001").put("tab", "2");
        openDrawer(main);
        click(main.findViewById(R.id.iv_dont_work));
        // Going off duty must change both the saved login and the server's driver row to "0" and
        // swap the icon.
        waitUntil(() -> "0".equals(((LoginResponse) SharePreferenceUtil.getInstance().getObject("LOGINRES")).working));
        assertEquals("0", row("drivers", "userName", "13800000001").get("working"));
        assertEquals(R.drawable.icon_dont_work_true,
                shadowOf(((ImageView) main.findViewById(R.id.iv_dont_work)).getDrawable()).getCreatedFromResId());
        waitUntil(() -> title(main, 0).equals("新任务 11"));

        // The switch button puts the driver back on duty, with "1" on the server and in the saved
        // login.
        click(main.findViewById(R.id.bt_shswitch));
        waitUntil(() -> "1".equals(row("drivers", "userName", "13800000001").get("working")));
        waitUntil(() -> "1".equals(((LoginResponse) SharePreferenceUtil.getInstance().getObject("LOGINRES")).working));
        assertEquals(R.drawable.icon_working_true,
                shadowOf(((ImageView) main.findViewById(R.id.iv_working)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLocationOfTheDeviceIsKeptAndUploaded() {
        // Location permissions are granted before `logIn()`, so they are already held when the
        // main screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        logIn();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6612);
        fix.setLongitude(104.0721);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitUntil(() -> "30.6612".equals(row("drivers", "userName", "13800000001").get("lat")));
        assertEquals("104.0721", row("drivers", "userName", "13800000001").get("lng"));
        // Besides the upload, the fix is kept in the `zhongtai_info` preferences as strings, along
        // with a `driveraddress` entry.
        SharedPreferences prefs = app.getSharedPreferences("zhongtai_info", Context.MODE_PRIVATE);
        assertEquals("30.6612", prefs.getString("lat", null));
        assertEquals("104.0721", prefs.getString("lng", null));
        assertTrue(prefs.contains("driveraddress"));
    }

    @Test
    public void withoutTheStoredLoginALocationAndADutyChangeGoThrough() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = logIn();
        // The saved login is removed and the screen resumed, and the location upload and the duty
        // change must still get through.
        SharePreferenceUtil.getInstance().saveObject("LOGINRES", null);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        simulateLocation(30.6612, 104.0721);
        waitUntil(() -> "30.6612".equals(row("drivers", "userName", "13800000001").get("lat")));
        openDrawer(main);
        click(main.findViewById(R.id.iv_dont_work));
        waitUntil(() -> R.drawable.icon_dont_work_true
                == shadowOf(((ImageView) main.findViewById(R.id.iv_dont_work)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aClosedMainScreenTakesNoMoreLocations() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = logIn();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        simulateLocation(30.6612, 104.0721);
        // Once the main screen is destroyed, a new fix must not be written to the preferences.
        assertNull(app.getSharedPreferences("zhongtai_info", Context.MODE_PRIVATE).getString("lat", null));
    }

    private void simulateLocation(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Lets the location callbacks posted to the main looper run before the caller checks
        // anything.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aNewerVersionShowsTheUpdateNotice() {
        @SuppressWarnings("unchecked")
        Map<String, Object> version = (Map<String, Object>) server.state.get("version");
        // A server `versionCode` of 2.0 makes the login show the update notice, and its yes button
        // opens `url` with a VIEW intent.
        version.put("versionCode", 2.0);
        version.put("description", "修复了已知问题");
        version.put("url", "http://127.0.0.1/driver.apk");
        logIn();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题", text(notice.getWindow().getDecorView(), R.id.tv_update_content));
        click(notice.findViewById(R.id.btn_rider_yes));
        assertEquals("android.intent.action.VIEW http://127.0.0.1/driver.apk", nextStarted());
    }

    @Test
    public void pollingFindsANewOrderReloadsTheListAndRingsTheBell() {
        TestScheduler clock = new TestScheduler();
        // From here on every computation timer runs on `clock` and only moves when the test
        // advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        MainActivity main = logIn();
        waitUntil(() -> list(main, 0).getAdapter().getItemCount() == 10);
        Intent service;
        // Skips other started services until the trace service's intent; if none was started, this
        // throws `NullPointerException`.
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(TraceServiceImpl.class.getName()));
        Robolectric.buildService(TraceServiceImpl.class, service).create().startCommand(0, 1);

        // The new order is a copy of order 1001 with a new id and code, put first so that it lands
        // on the first page.
        Map<String, Object> fresh = new LinkedHashMap<>(order("1001"));
        fresh.put("id", "1090");
        fresh.put("ordercode", "W202612180090");
        @SuppressWarnings("unchecked")
        List<Object> orders = (List<Object>) server.state.get("orders");
        orders.add(0, fresh);
        idleFor(5);
        ShadowSoundPool bell = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPlay.class, "sp"));
        // Sounds played before this point are cleared, so the check below only counts the poll
        // triggered by advancing the clock.
        bell.clearPlayed();
        // Ten seconds of scheduler time is enough for a poll to see the new order, reload the list
        // and play the bell.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitUntil(() -> codes(main, 0).contains("W202612180090"));
        assertTrue(bell.wasResourcePlayed(R.raw.bell));
    }

    @Test
    public void everyFourteenthPollSetsTheAlarmThatWakesTheReceiver() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        logIn();
        // Polls that find no new orders still count toward the alarm.
        server.state.put("orders", new ArrayList<>()); // no new orders: the polls only count
        Robolectric.buildService(TraceServiceImpl.class, new Intent(app, TraceServiceImpl.class)).create().startCommand(0, 1);
        // At one poll every 10 seconds, 150 seconds covers the polls at 0, 10 and so on up to 140,
        // which is 15 polls, numbered 0 to 14.
        clock.advanceTimeBy(150, TimeUnit.SECONDS); // polls 0 to 14
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Passes once any scheduled alarm carries a `PendingIntent` aimed at `Receiver`.
        waitUntil(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.operation != null
                && new ComponentName(app, Receiver.class).equals(shadowOf(a.operation).getSavedIntent().getComponent())));
    }

    @Test
    public void repliesArrivingAfterTheMainScreenIsGoneAreDropped() {
        List<Throwable> crashes = new ArrayList<>(); // RxJava hands what its observers throw to here
        RxJavaPlugins.setErrorHandler(crashes::add);
        LoginActivity login = startToLogin();
        type(login, R.id.et_mobile, "13800000001");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        waitUntil(() -> list(screen.get(), 0).getAdapter().getItemCount() == 10);
        // Selecting tab 1 sends list and count requests, and the screen is destroyed before their
        // replies come back.
        select(screen.get(), 1); // asks for the list and the counts
        screen.pause().stop().destroy();
        idleFor(2);
        // An empty list means no observer threw when its reply arrived after the destroy.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void anOrderTabTellsTheCountObserversItHolds() {
        OrdersListFragment tab = new OrdersListFragment();
        List<String> told = new ArrayList<>();
        CountUpdataObserver observer = () -> told.add("updata");
        // Only the first notify comes while the observer is registered, so exactly one entry is
        // expected.
        tab.registCountUpdataObserverable(observer);
        tab.notifyObserver();
        tab.removeCountUpdataObserverable(observer);
        tab.notifyObserver();
        assertEquals(List.of("updata"), told);
    }

    @Test
    public void theDrawerOpensItsScreensAndBackTwiceLeaves() {
        MainActivity main = logIn();
        DrawerLayout drawer = main.findViewById(R.id.dl_drawer_layout);
        openDrawer(main);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // `rows[i]` must open `screens[i]`; the two arrays have to stay in the same order.
        int[] rows = {R.id.ll_order_statistics, R.id.ll_commission_report, R.id.ll_history_job, R.id.ll_setting,
                R.id.tv_reservation, R.id.ll_test};
        Class<?>[] screens = {OrderStatisticsActivity.class, CommissionReportActivity.class, HistoryOrdersActivity.class,
                SettingActivity.class, ReservationOrderActivity.class, WebTestActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextStarted());
        }
        click(main.findViewById(R.id.ll_push));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The battery-optimization settings intent has no data, so `nextStarted` shows it with "
        // null".
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS + " null", nextStarted());

        // The first back press only shows a toast and starts nothing; the second one starts an
        // intent with the home category.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
