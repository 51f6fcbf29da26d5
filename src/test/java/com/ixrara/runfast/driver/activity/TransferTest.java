/*
 * Tests order transfers and the ride-route screen under Robolectric against the stub server in
 * AppTest's server field. Tests log in, build an activity from a hand-made intent, poll with
 * waitUntil, and read results back through the list, drivers and order helpers. Device position
 * comes from locateAt, which feeds the shadow LocationManager. Addresses come from the
 * AddressGeocoder shadow, whose static answer is set to ADDRESS before each test. On the route
 * screen, offers arrive as NewOrderNavigationEvent posts on the default EventBus and show in the
 * latest PopupWindow of the shadow application.
 */
package com.ixrara.runfast.driver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrara.runfast.driver.AppTest;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.data.event.NewOrderNavigationEvent;
import com.ixrara.runfast.driver.module.DriverInfo;
import com.tencent.map.navi.ride.RideNaviView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Transfers: choose a driver, confirm, answer a transfer; the route screen and its new-order popup. */
@Config(shadows = TransferTest.AddressGeocoder.class)
public class TransferTest extends AppTest {
    /** The street part of ADDRESS: what the transfer screen shows of it. */
    static final String STREET = "红星路2号";
    static final String ADDRESS = "四川省成都市锦江区" + STREET;

    /** A geocoder that knows one address, for every point: ADDRESS unless a test sets another, or none. */
    @Implements(Geocoder.class)
    public static class AddressGeocoder {
        static String known;

        /**
         * Reporting a geocoder as present lets code that checks Geocoder.isPresent go on to call
         * getFromLocation.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            if (known == null) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, known);
            return Collections.singletonList(address);
        }
    }

    @Before
    public void knowTheAddress() {
        AddressGeocoder.known = ADDRESS;
    }

    @Test
    public void transferButtonListsDriversNearby() {
        TurnOrderActivity turn = openTurnOrder();
        RecyclerView drivers = turn.findViewById(R.id.driver_recyclerview);
        // only drivers with no order at first: 王师傅 delivers one
        waitUntil(() -> drivers.getAdapter().getItemCount() == 1);
        // row lays the list out first, so a view holder exists for position 0.
        View row = row(drivers, 0);
        assertEquals("李师傅", text(row, R.id.tv_driver_name));
        assertEquals("锦江区东风路6号", text(row, R.id.tv_driver_address));
        assertEquals("398米", text(row, R.id.tv_distance_to_me));
        // Showing drivers who have an order adds the second row.
        click(turn.findViewById(R.id.ll_see_no_order_driver));
        waitUntil(() -> drivers.getAdapter().getItemCount() == 2);
        assertEquals("王师傅", text(row(drivers, 1), R.id.tv_driver_name));

        // The third driver in the server's state is set to "working" "0". After a refresh the list
        // is expected back at one row.
        drivers(server).get(2).put("working", "0");
        click(turn.findViewById(R.id.rl_refresh_order));
        idleFor(2);
        waitUntil(() -> drivers.getAdapter().getItemCount() == 1);

        // With CALL_PHONE granted, the call button is expected to start ACTION_CALL directly with
        // the remaining row's number.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(row(drivers, 0).findViewById(R.id.iv_driver_call_phone));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
    }

    @Test
    public void confirmedTransferIsKeptAndClosesBothScreensButNotTwice() {
        TurnOrderActivity turn = openTurnOrder();
        RecyclerView drivers = turn.findViewById(R.id.driver_recyclerview);
        waitUntil(() -> drivers.getAdapter().getItemCount() == 1);
        click(row(drivers, 0).findViewById(R.id.ll_driver));
        // The intent is peeked, not taken, so startNext can still consume it. It is kept to hand
        // the confirm screen's result back to turn at the end.
        Intent request = shadowOf(turn).peekNextStartedActivity();
        ConfirmTurnOrderActivity confirm = startNext(ConfirmTurnOrderActivity.class);
        waitUntil(() -> "川味小厨".equals(text(confirm, R.id.tv_shop_name)));
        assertEquals("武侯区科华路9号", text(confirm, R.id.tv_customer_address));
        assertEquals("李师傅", text(confirm, R.id.tv_driver_name));
        // Choosing the come-to-shop option is expected to be sent as takeType "1".
        click(confirm.findViewById(R.id.tv_come_to_shop));
        type(confirm, R.id.et_turn_order_remark, "电动车没电了");
        click(confirm.findViewById(R.id.tv_confirm));
        waitUntil(confirm::isFinishing);
        assertEquals("转单申请已发送，等待李师傅确认", ShadowToast.getTextOfLatestToast());
        // The new request is expected third in the server's transfers list, at index 2.
        Map<String, Object> kept = list(server, "transfers").get(2);
        assertEquals("W202612180013", kept.get("orderCode"));
        assertEquals("1", kept.get("takeType"));
        assertEquals("电动车没电了", kept.get("remark"));

        // the same order again, while the first request waits: refused with the server's message
        click(row(drivers, 0).findViewById(R.id.ll_driver));
        ConfirmTurnOrderActivity again = startNext(ConfirmTurnOrderActivity.class);
        waitUntil(() -> "川味小厨".equals(text(again, R.id.tv_shop_name)));
        click(again.findViewById(R.id.tv_confirm));
        waitUntil(() -> "该订单正在转单中，请等待对方处理".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        // Feeding the first confirm screen's result code back to the transfer screen must close it
        // as well.
        shadowOf(turn).receiveResult(request, shadowOf(confirm).getResultCode(), null);
        assertTrue(turn.isFinishing());
    }

    @Test
    public void acceptedTransferMovesTheOrderAndRefusedOneStays() {
        // This test logs in as the second driver, the one who receives these transfers.
        logInAs("13800000002", "654321");
        TurnOrderDetailActivity detail = openTransfer("W202612180014");
        assertEquals("鲜果时光", text(detail, R.id.tv_shop_name));
        assertEquals("赵女士", text(detail, R.id.tv_customer_name));
        assertEquals("车坏了，请到我这里取餐", text(detail, R.id.tv_turn_order_remark));
        assertEquals(detail.getString(R.string.come_to_me), text(detail, R.id.tv_come_to_where));
        assertEquals("张师傅", text(detail, R.id.tv_driver_name));
        LinearLayout goods = detail.findViewById(R.id.ll_order_contain);
        // One child view per item is expected in the goods list, three for this order.
        assertEquals(3, goods.getChildCount());
        assertEquals("牛肉面(大碗)", text(goods.getChildAt(0), R.id.tv_goods_name));
        click(detail.findViewById(R.id.tv_receive_order));
        waitUntil(detail::isFinishing);
        assertEquals("已接受转单", ShadowToast.getTextOfLatestToast());
        // Accepting moves order 1014 to driver 2, and refusing leaves 1015 with driver 1. Server
        // numbers compare as Double, so the expected values are 2.0 and 1.0.
        assertEquals(2.0, order(server, "1014").get("driverId"));

        TurnOrderDetailActivity other = openTransfer("W202612180015");
        assertEquals(other.getString(R.string.come_to_shop), text(other, R.id.tv_come_to_where));
        click(other.findViewById(R.id.tv_refuse_order));
        waitUntil(other::isFinishing);
        assertEquals("已拒绝转单", ShadowToast.getTextOfLatestToast());
        assertEquals(1.0, order(server, "1015").get("driverId"));
    }

    @Test
    public void aShortOrMissingGeocoderAnswerLeavesTheDetailWorking() {
        logInAs("13800000002", "654321");
        // An answer that is only the street still shows as STREET, since openTransfer waits for
        // exactly that text.
        AddressGeocoder.known = STREET;
        openTransfer("W202612180014");
        // With no geocoder answer, the driver address must stay empty, checked again after one
        // more second.
        AddressGeocoder.known = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnOrderDetailActivity.class)
                .putExtra("driver", "W202612180015");
        TurnOrderDetailActivity other = Robolectric.buildActivity(TurnOrderDetailActivity.class, intent).setup().get();
        waitUntil(() -> "老王面馆".equals(text(other, R.id.tv_shop_name)));
        idleFor(1);
        assertEquals("", text(other, R.id.tv_driver_address));
    }

    @Test
    public void callAndRouteRowsOfATransferThatDidNotLoadDoNothing() {
        logInAs("13800000002", "654321");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnOrderDetailActivity.class)
                .putExtra("driver", "W202612180099");
        TurnOrderDetailActivity detail = Robolectric.buildActivity(TurnOrderDetailActivity.class, intent).setup().get();
        idleFor(1);
        // Five views are clicked: three call buttons and two address rows. CALL_PHONE is granted
        // above, so a missing permission cannot be why nothing starts.
        for (int id : new int[]{R.id.iv_shop_call_phone, R.id.iv_customer_call_phone, R.id.iv_driver_call_phone,
                R.id.linearlayout_shop_address, R.id.linearlayout_customer_address}) {
            click(detail.findViewById(id));
        }
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void confirmBeforeTheOrderDetailSendsNothing() {
        logIn();
        DriverInfo driver = new DriverInfo();
        driver.id = "3";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmTurnOrderActivity.class)
                .putExtra("driver", driver).putExtra("code", "9999");
        ConfirmTurnOrderActivity confirm = Robolectric.buildActivity(ConfirmTurnOrderActivity.class, intent).setup().get();
        // The count is taken right after setup; clicking confirm must add no transfer.
        int kept = list(server, "transfers").size();
        idleFor(1);
        click(confirm.findViewById(R.id.tv_confirm));
        idleFor(1);
        assertFalse(confirm.isFinishing());
        assertEquals(kept, list(server, "transfers").size());
    }

    @Test
    public void addressRowPlansTheRideRouteAndNavigatesToArrival() {
        // The device position set here becomes the route's start: the first polyline point has
        // latitude 30.6590.
        locateAt(30.6590, 104.0700);
        logInAs("13800000002", "654321");
        TurnOrderDetailActivity detail = openTransfer("W202612180014");
        click(detail.findViewById(R.id.linearlayout_shop_address));
        TencentRideRouteActivity route = startNext(TencentRideRouteActivity.class);
        View buttons = route.findViewById(R.id.rl_bottom_button);
        waitUntil(() -> buttons.getVisibility() == View.VISIBLE);
        assertEquals("算路成功", ShadowToast.getTextOfLatestToast());
        TencentMap map = ((RideNaviView) route.findViewById(R.id.tnk_ride_navi_view)).getMap();
        List<LatLng> line = map.getPolylines().get(0).getPoints();
        assertEquals(30.6590, line.get(0).latitude, 1e-6);
        assertEquals(30.6545, line.get(line.size() - 1).latitude, 1e-6);
        assertEquals(2, map.getMarkers().size());

        click(route.findViewById(R.id.nevagation));
        assertEquals(View.GONE, buttons.getVisibility());
        // At latitude 30.6560 the device is still 0.0015° (about 167 m) from the end latitude
        // 30.6545, and the screen stays. At 30.6546, 0.0001° (about 11 m) away, it finishes.
        locateAt(30.6560, 104.0802);
        assertFalse(route.isFinishing());
        locateAt(30.6546, 104.0802);
        assertTrue(route.isFinishing());
    }

    @Test
    public void newOrderPopupOnTheRouteGrabsTheOrder() {
        logIn();
        openRoute();
        // Type 0 is the takeaway offer and type 1 the errand one. Each grab should set its order's
        // tab to "2" in the server state.
        grabFromPopup(0, 1001);
        waitUntil(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", order(server, "1001").get("tab"));
        grabFromPopup(1, 1025);
        waitUntil(() -> "2".equals(order(server, "1025").get("tab")));
        // the errand grab's own toast may still be on its way: look among all the toasts shown
        grabFromPopup(0, 1001);
        waitUntil(() -> ShadowToast.showedToast("订单已被抢或不存在"));
    }

    @Test
    public void anOfferAnsweredEarlyLeavesTheNextOneItsTenSeconds() {
        // Offer 1001 arrives at 0 s and is ignored, and 1002 arrives at 5 s. The popup still shows
        // at 11 s and is gone at 16 s, so the ten seconds count from 1002. The first popup
        // reference is read throughout, so 1002 is expected in that same window.
        ActivityController<TencentRideRouteActivity> route = openRoute();
        PopupWindow popup = offer(1001);
        click(popup.getContentView().findViewById(R.id.tv_ignore));
        idleFor(5);
        offer(1002);
        idleFor(6);
        assertTrue(popup.isShowing());
        idleFor(5);
        assertFalse(popup.isShowing());
        route.pause().stop().destroy();
    }

    @Test
    public void leavingTheRouteByTheBackKeyStopsNavigationAndPendingOffers() {
        locateAt(30.6580, 104.0660);
        ActivityController<TencentRideRouteActivity> controller = openRoute();
        TencentRideRouteActivity route = controller.get();
        View buttons = route.findViewById(R.id.rl_bottom_button);
        waitUntil(() -> buttons.getVisibility() == View.VISIBLE);
        LocationManager gps = (LocationManager) route.getSystemService(Context.LOCATION_SERVICE);
        // Starting navigation adds one GPS request, and leaving must bring the count back to this
        // value.
        int listening = shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size();
        click(route.findViewById(R.id.nevagation));
        assertEquals(listening + 1, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        PopupWindow popup = offer(1001);
        offer(1002);
        route.onBackPressed();
        controller.pause().stop().destroy();
        assertEquals(listening, shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).size());
        // 21 seconds outlast two ten-second offer windows, so both pending offers have expired and
        // the popup must be gone.
        idleFor(21);
        assertFalse(popup.isShowing());
    }

    // ---- helpers ----

    private static ActivityController<TencentRideRouteActivity> openRoute() {
        // Coordinates travel as strings under the keys endsLat and endLng as they stand.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TencentRideRouteActivity.class)
                .putExtra("userLat", "30.658").putExtra("userLng", "104.066")
                .putExtra("endsLat", "30.635").putExtra("endLng", "104.075");
        return Robolectric.buildActivity(TencentRideRouteActivity.class, intent).setup();
    }

    /** Posts a takeaway offer to the route screen, and returns the popup it is shown in. */
    private static PopupWindow offer(int orderId) {
        // Only orderId varies here. The other fields match grabFromPopup's fixed values, with type
        // 0.
        EventBus.getDefault().post(new NewOrderNavigationEvent(0, "6.5", "1200", orderId, "", "10:30", "1",
                "800", "30.65", "104.07"));
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void grabFromPopup(int type, int orderId) {
        // Resetting toasts first means the caller's waits see only toasts from this grab.
        ShadowToast.reset();
        EventBus.getDefault().post(new NewOrderNavigationEvent(type, "6.5", "1200", orderId, "", "10:30", "1",
                "800", "30.65", "104.07"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The price field shows the posted "6.5" with a yuan sign.
        assertEquals("¥6.5", text(popup.getContentView(), R.id.tv_price));
        click(popup.getContentView().findViewById(R.id.tv_receiving));
        // Pressing receive must close the popup at once, before any server reply.
        assertFalse(popup.isShowing());
    }

    /**
     * Logs in as driver 1 and opens the transfer screen of the first order to pick up from the intent that
     * the list's transfer button sends, as the list hides that button in every tab.
     */
    private TurnOrderActivity openTurnOrder() {
        // The position is set first; the driver list's distances, such as 398米, are expected
        // relative to it.
        locateAt(30.6580, 104.0660);
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnOrderActivity.class)
                .putExtra("driver", "1013").putExtra("code", "W202612180013");
        return Robolectric.buildActivity(TurnOrderActivity.class, intent).setup().get();
    }

    private TurnOrderDetailActivity openTransfer(String orderCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TurnOrderDetailActivity.class)
                .putExtra("driver", orderCode);
        TurnOrderDetailActivity detail = Robolectric.buildActivity(TurnOrderDetailActivity.class, intent).setup().get();
        // The detail counts as loaded once the driver address field shows STREET, taken from the
        // geocoder.
        waitUntil(() -> STREET.equals(text(detail, R.id.tv_driver_address)));
        return detail;
    }

    private static void logInAs(String mobile, String password) {
        LoginActivity login = startToLogin();
        type(login, R.id.et_mobile, mobile);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.tv_login));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        startNext(MainActivity.class);
    }

    /** A GPS fix on the device. */
    static void locateAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The location is stamped with the current wall-clock and elapsed-realtime time, and one
        // idle second lets location listeners run.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(fix);
        idleFor(1);
    }

    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView bind its rows. Without
        // this layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(stubserver.StubServer server, String name) {
        // The server state maps each name to a list of records, read here through an unchecked
        // cast.
        return (List<Map<String, Object>>) server.state.get(name);
    }

    static List<Map<String, Object>> drivers(stubserver.StubServer server) {
        return list(server, "drivers");
    }

    static Map<String, Object> order(stubserver.StubServer server, String id) {
        for (Map<String, Object> o : list(server, "orders")) {
            // Ids are matched as strings, and null comes back when no order has the id.
            if (id.equals(o.get("id"))) {
                return o;
            }
        }
        return null;
    }
}
