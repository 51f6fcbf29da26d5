/*
 * Robolectric tests for the drawer's record screens (history, order statistics, commission report)
 * and for reservations, all computed by the fake server that AppTest holds. Screens are read
 * through texts, which flattens every TextView under a view into one "|"-joined string, so each
 * expected string lists labels and values in layout order. addCopies grows the server's order list
 * before login so that paging can be tested. pickDate drives the date dialog. The h3000dp
 * qualifier gives a tall screen, so more rows are laid out and reach texts.
 */
package com.ixrara.runfast.driver.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrara.runfast.driver.AppTest;
import com.ixrara.runfast.driver.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's records: history, statistics, commission and reservations, computed by the server. */
@Config(qualifiers = "h3000dp")
public class RecordsTest extends AppTest {

    /** All texts under a view, joined with "|". */
    private static String texts(View view) {
        // The walk is depth first. A TextView contributes its text and a "|" and its children are
        // not visited, while a view that is neither a TextView nor a group adds nothing. For
        // example, a group holding TextViews "A" and "B" gives "A|B|".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static Intent nextStarted() {
        // This returns null when no activity was started since the last call, which the
        // reservation test relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a date field of statistics and picks the day in the date picker it opens (month from 1). */
    private static void pickDate(View field, int year, int month, int day) {
        click(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's months count from 0, so month 3 becomes 2 here.
        picker.updateDate(year, month - 1, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Adds copies of a seeded order, with new ids, to the server's state. */
    private void addCopies(String id, int copies) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> orders = (List<Map<String, Object>>) server.state.get("orders");
        // The loop runs over a snapshot, so adding copies to orders while iterating does not throw
        // ConcurrentModificationException. Only an order whose id matches gets copies, with ids
        // id-0 to id-(copies-1). Each copy is a shallow LinkedHashMap copy, so nested values are
        // shared with the original.
        for (Map<String, Object> order : new ArrayList<>(orders)) {
            for (int i = 0; id.equals(order.get("id")) && i < copies; i++) {
                Map<String, Object> copy = new LinkedHashMap<>(order);
                copy.put("id", id + "-" + i);
                orders.add(copy);
            }
        }
    }

    @Test
    public void historyListsFinishedOrdersByDayAndOpensThem() {
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_history_job));
        HistoryOrdersActivity history = startNext(HistoryOrdersActivity.class);
        List<Fragment> tabs = history.getSupportFragmentManager().getFragments();
        View takeaway = tabs.get(0).getView();
        // The oldest day's group appearing shows that the first page has been bound.
        waitUntil(() -> texts(takeaway).contains("2019-03-05"));
        String shown = texts(takeaway);
        // The tab opens with the total count, then each day with its own count, newest day first.
        assertTrue(shown, shown.startsWith("总单数：|7单|2026-12-18|4单|"));
        assertTrue(shown, shown.contains("2019-05-02|1单|取：|建设路12号|送：|锦江区东大街1号|W201905025003|收入：5.5元|"));
        // The first history row is order 1021, which opens the takeaway detail.
        click(takeaway.findViewById(R.id.ll_history_order));
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1021", detail.getStringExtra("driver"));

        ((ViewPager) history.findViewById(R.id.viewpager_order)).setCurrentItem(1);
        View errands = tabs.get(1).getView();
        waitUntil(() -> texts(errands).contains("P201906125005"));
        shown = texts(errands);
        assertTrue(shown, shown.startsWith("总单数：|5单|2026-12-18|3单|"));
        assertTrue(shown, shown.contains("P201906125005|收入：12元|"));
        click(errands.findViewById(R.id.ll_history_order));
        detail = nextStarted();
        assertEquals(DeliveryOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void historyLoadsMorePagesUntilTheLast() {
        // Six copies of 5001 push orders past the first page. The day's count grows from 4 to 7 as
        // the next page merges into the same day group.
        addCopies("5001", 6);
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_history_job));
        HistoryOrdersActivity history = startNext(HistoryOrdersActivity.class);
        Fragment takeaway = history.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = takeaway.getView().findViewById(R.id.history_order_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(texts(list), texts(list).contains("2019-03-05|4单|"));
        SmartRefreshLayout refresh = takeaway.getView().findViewById(R.id.history_order_swipe_refresh_layout);
        refresh.autoLoadMore();
        idleFor(2);
        waitUntil(() -> texts(list).contains("2019-03-05|7单|"));
        refresh.autoLoadMore();
        idleFor(2);
        // The third load asks past the last page, and the screen reports that everything is
        // loaded.
        refresh.autoLoadMore();
        idleFor(2);
        assertEquals("已加载全部数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyShownAgainQuicklyListsEachOrderOnce() {
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_history_job));
        HistoryOrdersActivity history = startNext(HistoryOrdersActivity.class);
        View takeaway = history.getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> texts(takeaway).contains("2019-03-05"));
        // Switching tabs back and forth fires several takeaway reloads close together. Equal first
        // and last indexes below show that the order is listed once.
        for (int tab : new int[] {1, 0, 1, 0}) {
            ((ViewPager) history.findViewById(R.id.viewpager_order)).setCurrentItem(tab); // the takeaway tab reloads when shown
        }
        idleFor(2);
        String shown = texts(takeaway);
        assertTrue(shown, shown.startsWith("总单数：|7单|2026-12-18|4单|"));
        assertEquals(shown, shown.indexOf("W202612180021"), shown.lastIndexOf("W202612180021"));
    }

    @Test
    public void statisticsCountTheOrdersOfTheChosenDays() {
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_order_statistics));
        OrderStatisticsActivity statistics = startNext(OrderStatisticsActivity.class);
        List<Fragment> tabs = statistics.getSupportFragmentManager().getFragments();
        View takeaway = tabs.get(0).getView();
        // today: nothing finished, the empty picture
        waitUntil(() -> takeaway.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        RecyclerView list = takeaway.findViewById(R.id.order_statistics_recyclerview);
        assertEquals(0, list.getAdapter().getItemCount());

        pickDate(takeaway.findViewById(R.id.ll_start_time), 2019, 3, 1);
        pickDate(takeaway.findViewById(R.id.ll_end_time), 2019, 5, 31);
        // The chosen days are shown with dots as separators.
        assertEquals("2019.03.01|2019.05.31|", texts(takeaway.findViewById(R.id.tv_start_time)) + texts(takeaway.findViewById(R.id.tv_end_time)));
        click(takeaway.findViewById(R.id.tv_search));
        // Takeaway statistics group orders by shop: two shops here, with two orders and one.
        // idleFor lets the rows bind before texts reads them.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idleFor(1);
        assertEquals("老王面馆|建设路12号|2单|川味小厨|人民南路88号|1单|", texts(list));
        assertEquals(View.GONE, takeaway.findViewById(R.id.iv_empty).getVisibility());

        ((ViewPager) statistics.findViewById(R.id.viewpager_order)).setCurrentItem(1);
        View errands = tabs.get(1).getView();
        RecyclerView errandList = errands.findViewById(R.id.order_statistics_recyclerview);
        // Only the start date is changed on this tab. The list holds a total row followed by one
        // row for each of the two orders.
        pickDate(errands.findViewById(R.id.ll_start_time), 2026, 12, 16);
        click(errands.findViewById(R.id.tv_search));
        waitUntil(() -> errandList.getAdapter().getItemCount() == 3);
        idleFor(1);
        assertEquals("合计||2单|刘先生|武侯区科华路9号|2026-12-16 15:00:00|赵女士|青羊区光华大道3号|2026-12-17 15:00:00|", texts(errandList));
    }

    @Test
    public void statisticsSearchedTwiceQuicklyListEachShopOnce() {
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_order_statistics));
        View takeaway = startNext(OrderStatisticsActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> takeaway.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        pickDate(takeaway.findViewById(R.id.ll_start_time), 2019, 3, 1);
        pickDate(takeaway.findViewById(R.id.ll_end_time), 2019, 5, 31);
        View search = takeaway.findViewById(R.id.tv_search);
        // performClick is used in place of click, with a single task run between the taps, so both
        // searches are underway before any reply. Each shop must still appear once.
        search.performClick();
        shadowOf(getMainLooper()).runOneTask(); // lets the second tap through before any reply
        search.performClick();
        idleFor(2);
        assertEquals("老王面馆|建设路12号|2单|川味小厨|人民南路88号|1单|", texts(takeaway.findViewById(R.id.order_statistics_recyclerview)));
    }

    @Test
    public void statisticsAskAgainForAPageThatFailed() {
        // Ten copies make more than one page of errands in the chosen month. The first page holds
        // the count row and 10 orders, giving 11 rows.
        addCopies("5004", 10);
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_order_statistics));
        OrderStatisticsActivity statistics = startNext(OrderStatisticsActivity.class);
        ((ViewPager) statistics.findViewById(R.id.viewpager_order)).setCurrentItem(1);
        View errands = statistics.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = errands.findViewById(R.id.order_statistics_recyclerview);
        pickDate(errands.findViewById(R.id.ll_start_time), 2019, 3, 1);
        pickDate(errands.findViewById(R.id.ll_end_time), 2019, 3, 31);
        click(errands.findViewById(R.id.tv_search));
        waitUntil(() -> list.getAdapter().getItemCount() == 11); // the count row and a page of 10
        SmartRefreshLayout refresh = errands.findViewById(R.id.order_statistics_smart_refresh_layout);
        // Replacing orders with a string makes the server fail the next page. put returns the old
        // list so it can be restored afterwards.
        Object orders = server.state.put("orders", "unreadable"); // the server fails the next page
        refresh.autoLoadMore();
        idleFor(2);
        server.state.put("orders", orders);
        refresh.autoLoadMore();
        idleFor(2);
        // After the failed page, loading again must ask for the same page, which adds exactly one
        // more row.
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void leavingHistoryOrStatisticsWithARequestUnderwayDropsItsReply() {
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_history_job));
        // The screen is built through a controller so it can be destroyed while a request is
        // underway. The replies that come in during idleFor must not touch the destroyed screen.
        ActivityController<HistoryOrdersActivity> history = Robolectric.buildActivity(HistoryOrdersActivity.class, nextStarted()).setup();
        View takeaway = history.get().getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> texts(takeaway).contains("2019-03-05"));
        ((ViewPager) history.get().findViewById(R.id.viewpager_order)).setCurrentItem(1); // asks for the errands
        history.pause().stop().destroy();
        idleFor(2);

        click(main.findViewById(R.id.ll_order_statistics));
        ActivityController<OrderStatisticsActivity> statistics = Robolectric.buildActivity(OrderStatisticsActivity.class, nextStarted()).setup();
        View today = statistics.get().getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> today.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);
        // The search repeats today's empty query and the screen is torn down before the reply.
        today.findViewById(R.id.tv_search).performClick(); // today again: an empty page
        statistics.pause().stop().destroy();
        idleFor(2);
    }

    @Test
    public void commissionListsTheMonthsOfAYear() {
        MainActivity main = logIn();
        openDrawer(main);
        click(main.findViewById(R.id.ll_commission_report));
        CommissionReportActivity years = startNext(CommissionReportActivity.class);
        click(years.findViewById(R.id.rl_2019_year));
        CommissionReportDetailActivity year = startNext(CommissionReportDetailActivity.class);
        RecyclerView list = year.findViewById(R.id.commission_report_recyclerview);
        // The year screen lists the months that have orders, each with its count and commission.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idleFor(1);
        assertEquals("2019年", texts(year.findViewById(R.id.tv_commission_report_year)).replace("|", ""));
        assertEquals("03月|2次|¥13.5|05月|1次|¥5.5|", texts(list));
        // tv_paotui switches the list to errands for the same year.
        click(year.findViewById(R.id.tv_paotui));
        waitUntil(() -> texts(list).equals("03月|1次|¥8.5|06月|1次|¥12|"));

        click(years.findViewById(R.id.rl_2016_year));
        CommissionReportDetailActivity empty = startNext(CommissionReportDetailActivity.class);
        idleFor(1);
        // A year without orders leaves the list empty.
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.commission_report_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void reservationsListTheBookedOrdersRefreshLoadMoreAndOpenThem() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tv_reservation));
        ReservationOrderActivity reservations = startNext(ReservationOrderActivity.class);
        RecyclerView list = reservations.findViewById(R.id.order_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idleFor(1);
        String shown = texts(list);
        // Booked orders are listed in this order, and the second row, order 1024, opens the
        // takeaway detail.
        assertTrue(shown, shown.indexOf("W202612180023") < shown.indexOf("W202612180024"));
        click(list.getChildAt(1).findViewById(R.id.ll_to_order_detail));
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1024", detail.getStringExtra("driver"));

        // ten more booked orders: a refresh shows the first page, loading more the rest
        addCopies("1024", 10);
        SmartRefreshLayout refresh = reservations.findViewById(R.id.order_smart_refresh_layout);
        refresh.autoRefresh();
        idleFor(2);
        // A refresh brings back a first page of 10, and loading more adds the last 2, making 12.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        refresh.autoLoadMore();
        idleFor(2);
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aReservationTappedWhileTheListIsRedrawnOpensNothing() {
        MainActivity main = logIn();
        click(main.findViewById(R.id.tv_reservation));
        RecyclerView list = startNext(ReservationOrderActivity.class).findViewById(R.id.order_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        idleFor(1);
        // After notifyDataSetChanged the rows have no valid adapter position until the next
        // layout. A tap at that moment is expected to start nothing.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(1).findViewById(R.id.ll_to_order_detail).performClick();
        assertNull(nextStarted());
    }

    @Test
    public void anExpiredLoginIsRefusedWithTheServersMessage() {
        MainActivity main = logIn();
        // A stale token stored through Paper makes the next request be refused. The server's
        // message is shown as a toast and the empty picture stays.
        Paper.book().write("token", "stale");
        openDrawer(main);
        click(main.findViewById(R.id.ll_order_statistics));
        View takeaway = startNext(OrderStatisticsActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        waitUntil(() -> "登陆已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, takeaway.findViewById(R.id.iv_empty).getVisibility());
    }
}
