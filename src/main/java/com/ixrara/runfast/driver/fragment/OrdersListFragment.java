/*
 * Shows one tab of a driver's order list and keeps it in step with the server and with the tab
 * titles in MainActivity. The tab is chosen by the OrderStatus and tab index in the arguments.
 * Resume, becoming visible, pull-to-refresh, the adapter's ERROR callback, EventBus events and a
 * cancel-order broadcast all lead to refreshData, which resets paging and then asks for counts and
 * for page 0; pull-up load more advances currentPage and calls LoadMore instead. Each page result
 * is merged into orderItemMap, keyed by order code, and a deduplicated code list (storeList when
 * loading more) tells the adapter which entries to show and in what order. Count replies set the
 * four tab titles, broadcast a reservation count, may play a new-order sound and record whether
 * the grand total changed. MainActivity.isPaotui() picks the delivery or the order endpoints on
 * every request, and getActivity() is cast to MainActivity throughout.
 */
package com.ixrara.runfast.driver.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.MainActivity;
import com.ixrara.runfast.driver.adapter.OrderListAdapter;
import com.ixrara.runfast.driver.base.BaseApplication;
import com.ixrara.runfast.driver.base.BaseFragment;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.DeliveryDataBean;
import com.ixrara.runfast.driver.common.data.bean.OrderCountBean;
import com.ixrara.runfast.driver.common.data.bean.OrderDataBean;
import com.ixrara.runfast.driver.common.data.event.DriverWorkStatusChangedEvent;
import com.ixrara.runfast.driver.common.data.event.IsNewOrderEvent;
import com.ixrara.runfast.driver.common.data.event.NewOrdersEvent;
import com.ixrara.runfast.driver.common.data.event.ReceiveOrderNoticeEvent;
import com.ixrara.runfast.driver.common.data.event.ShopperDistributionOrderEvent;
import com.ixrara.runfast.driver.common.data.repo.DeliveryRepo;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.ixrara.runfast.driver.common.interf.CountUpdataObserver;
import com.ixrara.runfast.driver.common.interf.CountUpdataObserverable;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.SoundPlay;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.ixrara.runfast.driver.common.ui.RecycerViewHorizontalDecoration;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;
import com.ixrara.runfast.driver.module.LoginResponse;
import com.ixrara.runfast.driver.module.OrderItem;
import com.ixrara.runfast.driver.module.OrderStatus;
import com.ixrara.runfast.driver.module.OrdersBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrdersListFragment extends BaseFragment implements CountUpdataObserverable {
    /**
     * Observers in registration order; add does not check for duplicates, and ArrayList.remove
     * takes out only the first match.
     */
    private List<CountUpdataObserver> countUpdataObservers = new ArrayList<>();

    @BindView(R.id.order_recyclerview)
    EmptyRecyclerView orderRecyclerview;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private LoginResponse loginResponse;
    /**
     * Last "wrkin" value from a successful queryDriverState reply; stays null until one arrives.
     */
    public String state;
    @BindView(R.id.relativeLayout_top)
    RelativeLayout relativeLayoutTop;

    @BindView(R.id.iv_listen_order_button)
    ImageView ivListenOrderButton;

    @BindView(R.id.order_swipe_refresh_layout)
    SmartRefreshLayout orderSmartRefreshLayout;

    Unbinder unbinder;
    @BindView(R.id.rl_refresh_order)
    RelativeLayout rlRefreshOrder;
    private LinearLayoutManager mLayoutManager;
    /**
     * Index from the "driver" argument; only tab 0 plays a sound when a delivery page with rows
     * arrives.
     */
    private int tabPosition;
    private OrderStatus orderStatus;
    /**
     * Set only by setUserVisibleHint; refreshData does nothing while it is false, so a tab that is
     * never marked visible never loads.
     */
    private boolean isVisible;
    /**
     * Every order fetched since the view was created, keyed by ordercode or orderNo; a code seen
     * again replaces its earlier entry, and onDestroyView empties the map.
     */
    private Map<String, OrdersBean> orderItemMap;
    /**
     * Re-read from MainActivity before requests; true selects the delivery repo and
     * DeliveryOrderInfo rows, false the order repo and OrderItem rows.
     */
    private boolean isPaotui;
    /**
     * One stored total per mode, so a count reply in one mode compares only with that mode's last
     * total.
     */
    int preOrderTotalCount;
    int preDeliveryTotalCount;
    int orderTotalCount;
    int deliveryTotalCount;
    /**
     * Set true by a count reply whose total differs from the stored total for the current mode;
     * LoadMore clears it.
     */
    boolean isFreshOrder;

    public OrdersListFragment() {
        this.orderTotalCount = 0;
        this.deliveryTotalCount = 0;
    }


    /**
     * Expects arguments with an OrderStatus under "serializable" and an int under "driver", read
     * before initView because the adapter is built with orderStatus. isCreated is set before
     * initData so that the refresh inside initData can pass refreshData's check, and initView must
     * run before setListener, which attaches to the adapter initView creates.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders_list, container, false);
        isCreated = true;
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        orderStatus = (OrderStatus) bundle.getSerializable("serializable");
        tabPosition = bundle.getInt("driver");
        initView(view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so events and cancel broadcasts reach the
        // fragment for its whole life, even while the view is gone; onDestroy undoes both
        // registrations.
        cancelOrderReceiver = new CancelOrderReceiver();
        registCanCelOrderReceiver(cancelOrderReceiver,getContext());
        EventBus.getDefault().register(this);
        System.out.println("public View onCreate" + isFreshOrder);
        isFirstCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("public View onActivityCreated" + isFreshOrder);
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("public View onStart" + isFreshOrder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the mode and restores the refresh bar colour, then reloads page 0 on every
        // resume, subject to refreshData's created-and-visible check.
        isPaotui = ((MainActivity) getActivity()).isPaotui();
        rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
        refreshData(false);
        System.out.println("public View onResume" + isFreshOrder);
    }

    @Override
    public void onDestroyView() {
        // Empties the merged orders so a new view starts without them; the next onCreateView runs
        // initData, which builds a new map.
        super.onDestroyView();
        unbinder.unbind();
        orderItemMap.clear();
    }

    @Override
    public void initView(View view) {
        // Builds the adapter with this tab's orderStatus and sets ivEmpty as the list's empty
        // view. The listen icon follows isListen, which starts true.
        mLayoutManager = new LinearLayoutManager(getActivity());
        orderRecyclerview.addItemDecoration(new RecycerViewHorizontalDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0, 0));
        orderRecyclerview.setLayoutManager(mLayoutManager);
        orderListAdapter = new OrderListAdapter(getActivity(), orderStatus);
        orderRecyclerview.setAdapter(orderListAdapter);
        orderRecyclerview.setEmptyView(ivEmpty);
        ivListenOrderButton.setImageResource(isListen ? R.drawable.icon_button_on : R.drawable.icon_button_off);
    }

    @Override
    public void initData() {
        // Creates the sound player and keeps the login response that count replies write into.
        // isGetOrderSuc is set so the first broadcasts report success. orderItemMap and storeList
        // are created after refreshData has issued its requests, and the result callbacks read
        // them.
        play = new SoundPlay(getContext());
        play.init();
        loginResponse = BaseApplication.context().getLoginResponse();
        isGetOrderSuc = true;
        refreshData(false);
        orderItemMap = new HashMap<>();
        storeList = new ArrayList<>();

    }

    @Override
    public void setListener() {
        // REFRESH is stored so the next count reply skips the new-order sound, then counts are
        // updated and the list is redrawn without reloading it. ERROR reloads page 0. Any other
        // operation is only stored, and the next count reply resets it to UNCHANGED.
        orderListAdapter.setOnRefreshListener(new OrderListAdapter.onRefreshListener() {
            @Override
            public void onRef(OrderListAdapter.OrderOperation orderoperation) {
                orderOperation = orderoperation;
                switch (orderOperation) {
                    case REFRESH:
                        sendOrderCountChangeBroadCast(isGetOrderSuc);
                        requestOrderCount(isGetOrderSuc);
                        orderListAdapter.notifyDataSetChanged();
                        break;
                    case ERROR:
                        refreshData(false);
                        break;
                    default:
                        break;
                }
                System.out.println("OrderOperation.REFRESH");
            }
        });
        // Both handlers wait 1000 ms before acting, and they finish the animation right after
        // issuing requests, not from the result callbacks.
        orderSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData(false);
                        refreshlayout.finishRefresh();
                        // Clears the no-more-data flag so load more works again after a refresh.
                        refreshlayout.setNoMoreData(false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before LoadMore. isLoadMore makes the result extend
                        // storeList, and clearing isUpToRefresh keeps an empty page from wiping
                        // the list.
                        currentPage++;
                        isUpToRefresh = false;
                        isLoadMore = true;
                        System.out.println("currentPage-------------->" + currentPage);
                        LoadMore();
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Reloads when the tab becomes visible; isAdded stops this for hint calls made before the
        // fragment is attached.
        if (getUserVisibleHint() && isAdded()) {
            refreshData(false);
        }
    }

    /**
     * Writes nothing and does not call the superclass, so this fragment saves no state into
     * outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Always goes through the repository loader sendMessageGetOrders; isPlay allows the tab-0
     * sound for delivery pages.
     */
    public void requestOrders(boolean isPlay) {
        sendMessageGetOrders(isPlay);
    }

    /**
     * Callback-based loader that parses raw JSON. A failed call, a parse error and a success all
     * end by re-enabling the refresh bar and requesting the counts, unless the view is gone by
     * then.
     */
    private void sendMessageToGetOrders(final boolean isPlay) {
        // Steps back a page that was advanced past the end, without sending a request.
        if (isLastPage) {
            currentPage--;
        } else {
            isPaotui = ((MainActivity) getActivity()).isPaotui();
            if (isPaotui) {
                DriverApi.getOrders(DriverApi.LOAD_PAOTUI_ORDERS, orderStatus.status_type, currentPage, new MyTextHttpResponseHandler() {
                    @Override
                    public void onResponse(int statusCode, Header[] headers, String responseString) {
                        // Drops replies that arrive after the view is destroyed, because the code
                        // below touches bound views.
                        if (getView() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            Log.d("OrdersListFragment", "onResponse: orderStatus.status_type---------------------------->" + orderStatus.status_type);
                            if (jsonObject.optBoolean("success")) {
                                // A non-empty transOrder array opens the turn-order dialog, for
                                // its first entry only.
                                JSONArray transOrder = jsonObject.optJSONArray("transOrder");
                                if (transOrder != null && transOrder.length() > 0) {
                                    dealNewTurnOrder(transOrder);
                                }
                                String order = jsonObject.optString("order");
                                List<DeliveryOrderInfo> deliveryOrderinfoList = JsonUtil.fromJson(order, new TypeToken<ArrayList<DeliveryOrderInfo>>() {
                                }.getType());
                                if (deliveryOrderinfoList != null && deliveryOrderinfoList.size() > 0) {
                                    if (tabPosition == 0) {
                                        if (isListen && isPlay) {
                                            SoundPlay.playSounds(1, 0);
                                        }
                                    }
                                    // The rows are replaced only when the page has some, so an
                                    // empty page leaves the previous rows in orderList.
                                    orderList.clear();
                                    for (int i = 0; i < deliveryOrderinfoList.size(); i++) {
                                        OrdersBean ordersBean = new OrdersBean();
                                        ordersBean.deliveryOrderInfo = deliveryOrderinfoList.get(i);
                                        orderList.add(ordersBean);
                                    }
                                    Log.d("OrdersListFragment", "onResponse: ------------getorder---------------->" + orderList.size());
                                } else {
                                    // An empty page undoes the page advance and marks the end of
                                    // the list.
                                    currentPage--;
                                    isLastPage = true;
                                }
                                isGetOrderSuc = true;
                                rlRefreshOrder.setEnabled(true);
                                rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                            } else {
                                rlRefreshOrder.setEnabled(true);
                                rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                                // On an unsuccessful reply, errormsg, msg and errorMsg are each
                                // shown when non-empty, and msg is also shown when worked is
                                // anything other than "1".
                                String worked = jsonObject.optString("worked");
                                if (worked != null && !worked.equals("1")) {
                                    ToastUtil.showToast(jsonObject.optString("msg"));
                                }
                                if (!jsonObject.optString("errormsg").isEmpty()) {
                                    ToastUtil.showToast(jsonObject.optString("errormsg"));
                                }
                                if (!jsonObject.optString("msg").isEmpty()) {
                                    ToastUtil.showToast(jsonObject.optString("msg"));
                                    isGetOrderSuc = true;
                                }
                                if (!jsonObject.optString("errorMsg").isEmpty()) {
                                    ToastUtil.showToast(jsonObject.optString("errorMsg"));
                                }
                            }
                            // Counts are requested after every parsed reply, successful or not;
                            // requestOrderCountChange then clears isGetOrderSuc.
                            requestOrderCountChange();
                        } catch (JSONException e) {
                            // A body that is not valid JSON still requests counts and re-enables
                            // the refresh bar.
                            e.printStackTrace();
                            requestOrderCountChange();
                            rlRefreshOrder.setEnabled(true);
                            rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                        }
                    }

                    @Override
                    public void onFailResponse() {
                        if (getView() == null) {
                            return;
                        }
                        requestOrderCountChange();
                        rlRefreshOrder.setEnabled(true);
                        rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                    }
                });
            } else {
                DriverApi.getOrders(DriverApi.LOAD_ORDERS, orderStatus.status_type, currentPage, new MyTextHttpResponseHandler() {
                    @Override
                    public void onResponse(int statusCode, Header[] headers, String responseString) {
                        if (getView() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseString);
                            if (jsonObject.optBoolean("success")) {
                                JSONArray transOrder = jsonObject.optJSONArray("transOrder");
                                if (transOrder != null && transOrder.length() > 0) {
                                    dealNewTurnOrder(transOrder);
                                }
                                String rows = jsonObject.optString("list");
                                List<OrderItem> orderItemList = JsonUtil.fromJson(rows, new TypeToken<ArrayList<OrderItem>>() {
                                }.getType());
                                if (orderItemList != null && orderItemList.size() > 0) {
                                    if (tabPosition == 0) {
                                        if (isListen && isPlay) {
                                            SoundPlay.playSounds(1, 0);
                                        }
                                    }
                                    orderList.clear();
                                    for (int i = 0; i < orderItemList.size(); i++) {
                                        OrdersBean ordersBean = new OrdersBean();
                                        ordersBean.orderItem = orderItemList.get(i);
                                        orderList.add(ordersBean);
                                    }
                                    // Page 0 scrolls to the top; a later page scrolls to the last
                                    // row.
                                    if (currentPage == FIRST_PAGE) {
                                        orderRecyclerview.scrollToPosition(0);
                                    } else {
                                        orderRecyclerview.scrollToPosition(orderList.size() - 1);
                                    }
                                } else {
                                    currentPage--;
                                    isLastPage = true;
                                }
                                isGetOrderSuc = true;
                                rlRefreshOrder.setEnabled(true);
                                rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                            } else {
                                rlRefreshOrder.setEnabled(true);
                                rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                                String worked = jsonObject.optString("worked");
                                if (worked != null && !worked.equals("1")) {
                                    ToastUtil.showToast(jsonObject.optString("msg"));
                                }
                                if (!jsonObject.optString("errormsg").isEmpty()) {
                                    ToastUtil.showToast(jsonObject.optString("errormsg"));
                                }
                                if (!jsonObject.optString("msg").isEmpty()) {
                                    ToastUtil.showToast(jsonObject.optString("msg"));
                                    isGetOrderSuc = true;
                                }
                                if (!jsonObject.optString("errorMsg").isEmpty()) {
                                    ToastUtil.showToast(jsonObject.optString("errorMsg"));
                                }
                            }
                            requestOrderCountChange();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            requestOrderCountChange();
                            rlRefreshOrder.setEnabled(true);
                            rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                        }
                    }

                    @Override
                    public void onFailResponse() {
                        if (getView() == null) {
                            return;
                        }
                        requestOrderCountChange();
                        rlRefreshOrder.setEnabled(true);
                        rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                    }
                });
            }
        }
    }

    public void requestOrderCountChange() {
        // Sends the current success flag in both the broadcast and the count request, then clears
        // it, so the next report says false unless a page reply sets it again.
        sendOrderCountChangeBroadCast(isGetOrderSuc);
        requestOrderCount(isGetOrderSuc);
        isGetOrderSuc = false;
    }

    private void dealNewTurnOrder(JSONArray jsonArray) {
        try {
            // Reads only element 0; if that element is not an object, getJSONObject throws and the
            // exception is only logged.
            String orderCode = jsonArray.getJSONObject(0).optString("ordercode");
            ((MainActivity) getActivity()).showNewTurnOrderDialog(orderCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendReservationCountBroadcase(int allrow_5, boolean isGetOrderSuc) {
        // Uses the same "android.main.refresh" action as sendOrderCountChangeBroadCast; the two
        // differ only in their extras, RESERVATIONCOUNT here and Recevier there.
        Intent ReservationCountIntent = new Intent();
        ReservationCountIntent.setAction("android.main.refresh");
        ReservationCountIntent.putExtra("RESERVATIONCOUNT", allrow_5);
        ReservationCountIntent.putExtra("isGetOrderSuc", isGetOrderSuc);
        // The app's context, since a count reply may arrive after this fragment is detached.
        BaseApplication.context().sendBroadcast(ReservationCountIntent);
    }

    @OnClick(R.id.iv_listen_order_button)
    public void onViewClicked() {
        // Tapping the listen icon starts pull-to-refresh by code, which runs onRefresh and so
        // refreshData after the 1000 ms delay. isListen is not changed here.
        orderSmartRefreshLayout.autoRefresh();
    }

    /**
     * Also an EventBus subscriber for posted Boolean events; the argument is never read. Does
     * nothing before onCreateView or while the tab is not visible. Otherwise it resets to page 0,
     * clears the end-of-list flag and marks a top refresh so that an empty result clears the
     * adapter, then asks for counts and orders.
     */
    @Subscribe
    public void refreshData(Boolean isPaotuiClick) {
        if (isCreated && isVisible) {
            isUpToRefresh = true;
            isLoadMore = false;
            currentPage = FIRST_PAGE;
            isLastPage = false;
            sendOrderCountChangeBroadCast(isGetOrderSuc);
            requestOrderCount(isGetOrderSuc);
            requestOrders(true);

        }
    }

    /**
     * Runs after onLoadMore has already advanced currentPage and set isLoadMore.
     */
    public void LoadMore() {
        // Unlike refreshData, this keeps isLastPage, so once the end is reached
        // sendMessageGetOrders steps the page back and shows the all-loaded toast instead of
        // sending a request.
        sendOrderCountChangeBroadCast(isGetOrderSuc);
        requestOrderCount(isGetOrderSuc);
        requestOrders(true);
        // Cleared after the requests are issued; a later count reply with a changed total sets it
        // again.
        isFreshOrder=false;
    }

    /**
     * 发送改变订单数量的广播
     */
    private void sendOrderCountChangeBroadCast(boolean isGetOrderSuc) {
        // Needs the fragment attached, since it sends through getContext(). The extras name this
        // fragment as sender and carry the success flag.
        Intent intent = new Intent();
        intent.setAction("android.main.refresh");
        intent.putExtra("Recevier", "OrdersListFragment");
        intent.putExtra("isGetOrderSuc", isGetOrderSuc);
        getContext().sendBroadcast(intent);
    }


    @Override
    public void registCountUpdataObserverable(CountUpdataObserver observer) {
        // Adds without checking whether the observer is already registered.
        countUpdataObservers.add(observer);
    }

    @Override
    public void removeCountUpdataObserverable(CountUpdataObserver observer) {
        if (!countUpdataObservers.isEmpty()) {
            countUpdataObservers.remove(observer);
        }
    }

    public void registCanCelOrderReceiver(BroadcastReceiver receiver, Context context) {
        // Listens for "android.orderlistfragment.cancelorder" on the given context; onDestroy
        // unregisters through getContext(), so both must be the same context.
        IntentFilter cancelOrderIntent = new IntentFilter();
        cancelOrderIntent.addAction("android.orderlistfragment.cancelorder");
        context.registerReceiver(receiver, cancelOrderIntent);
    }

    public void queryDriverState() {
        // Stores the working-state flag only on a successful reply; failures and bad JSON leave
        // state unchanged. It has no view check, since it touches no views.
        DriverApi.queryDriverWorkingState(new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optBoolean("success")) {
                        state = jsonObject.optString("wrkin");
                        Log.d("RequestDriverStateUtils", "onResponse: --->" + state);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse() {

            }
        });
    }


    @Override
    public void notifyObserver() {
        // Calls updata on each observer in registration order.
        for (int i = 0; i < countUpdataObservers.size(); i++) {
            CountUpdataObserver observer = countUpdataObservers.get(i);
            observer.updata();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in onCreate. getContext() is still set at this point
        // because onDestroy runs before onDetach.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        getContext().unregisterReceiver(cancelOrderReceiver);
    }

    @Subscribe
    public void refreshNewOrders(NewOrdersEvent newOrdersEvent) {
        // Skips a push whose ID matches the last one handled, so repeated deliveries of one push
        // reload only once; for IDs "a", "a", "b" the list reloads on the first and third. The ID
        // must not be null, since equals is called on it.
        String pushOrderID = newOrdersEvent.getPushOrderID();
        if (pushOrderID.equals(prePushOrderID)) {
            System.out.print("getPushOrderID  equals");
        } else {
            System.out.println("getPushOrderID():" + pushOrderID + ",prePushOrderID" + tabPosition + ",prePushOrderID" + prePushOrderID);
            prePushOrderID = pushOrderID;
            refreshData(false);
        }
    }

    /**
     * Each of these events reloads page 0 through refreshData.
     */
    @Subscribe
    public void shopperDistributionOrder(ShopperDistributionOrderEvent shopperDistributionOrderEvent) {
        refreshData(false);
    }

    @Subscribe
    public void driverWorkStatusChanged(DriverWorkStatusChangedEvent driverWorkStatusChangedEvent) {
        refreshData(false);

    }

    @Subscribe
    public void receiveOrderNotification(ReceiveOrderNoticeEvent receiveOrderNoticeEvent) {
        // The flag is stored before reloading, so when it is true the count reply from this reload
        // skips the new-order sound; that reply then resets the flag to false.
        isReceiverOrder = receiveOrderNoticeEvent.getReceiverOrder();
        refreshData(false);
    }

    @Subscribe
    public void isNewOrderJobScheduler(IsNewOrderEvent isNewOrderEvent) {
        refreshData(false);
    }


    /**
     * Any broadcast with the cancel-order action reloads page 0; the intent's extras are not read.
     */
    public class CancelOrderReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("CancelOrderReceiver");
            refreshData(false);
        }
    }

    /**
     * Set by refreshData and cleared by onLoadMore or by the empty result it handles; while it is
     * set, an empty result clears the adapter instead of keeping the old rows.
     */
    private boolean isUpToRefresh;
    /**
     * Set in onCreateView and not cleared in this class; refreshData checks it together with
     * isVisible.
     */
    private boolean isCreated;
    private OrderRepo mOrderRepo = OrderRepo.get();
    private DeliveryRepo mDeliveryRepo = DeliveryRepo.get();
    /**
     * Set when a page comes back empty, or when a delivery page has fewer than 10 rows; only
     * refreshData clears it.
     */
    private boolean isLastPage;
    /**
     * Zero-based page index sent with each request; onLoadMore advances it, and it steps back when
     * a page is empty or lies past the end.
     */
    private int currentPage;
    /**
     * Rows collected by the loaders; the delivery repo loader appends to it, the callback loader
     * replaces it, and the adapter receives orderItemMap and a code list instead of this list.
     */
    private ArrayList<OrdersBean> orderList = new ArrayList<>();
    private OrderListAdapter orderListAdapter;
    /**
     * Carried in both count broadcasts and passed to requestOrderCount; initData and each
     * successful page reply set it true.
     */
    private boolean isGetOrderSuc;
    /**
     * Starts true and gates the sound played when a page with rows arrives.
     */
    private Boolean isListen = true;
    private CancelOrderReceiver cancelOrderReceiver;
    private boolean isFirstCreated;
    private boolean isNewOrder = true;
    /**
     * Set by onLoadMore and cleared by refreshData; while it is set, each result's code list is
     * appended to storeList instead of replacing it.
     */
    private boolean isLoadMore;
    /**
     * 首页页码
     */
    private final int FIRST_PAGE = 0;
    /**
     * Order codes shown so far, in order. A refresh replaces it and load more extends it, so a
     * code returned on two pages appears twice here while orderItemMap holds one entry for it.
     */
    private List<String> storeList;
    /**
     * Time in ms of the last new-order sound from a count reply, used for the 4000 ms gap.
     */
    private long mPreSoundTime;
    private Boolean isReceiverOrder = false;
    /**
     * Last adapter operation; REFRESH or ERROR suppresses the sound in the next count reply, and
     * every count reply resets it to UNCHANGED.
     */
    private OrderListAdapter.OrderOperation orderOperation = OrderListAdapter.OrderOperation.UNCHANGED;
    /**
     * Push ID of the last NewOrdersEvent that caused a reload; null until the first one.
     */
    private String prePushOrderID;

    /**
     * Keeps the first occurrence of each string in its original order, relying on HashSet.add
     * returning false for a repeat; [A, B, A, C] gives [A, B, C]. The input list is left as it
     * was.
     */
    public static List removeDuplicates(List<String> list, Map<String, OrdersBean> orderitem) {
        System.out.println("list = [" + list.toString() + "]");
        List<String> listNew = new ArrayList<>();
        Set set = new HashSet();
        for (String str : list) {
            if (set.add(str)) {
                listNew.add(str);
                System.out.println("removeDuplicates--------->:" + str);
            } else {
                System.out.println("removeDuplicates----remove->:" + str);
            }
        }
        System.out.println("listNew = [" + listNew.toString() + "]");
        return listNew;
    }

    private SoundPool sp;
    private SoundPlay play;
    private enum SoundType {
        NEWORDER
    }
    private float volumnRatio;

    /**
     * Loads one page for the current mode and merges it into orderItemMap and into the code list
     * the adapter draws from. Rows reach the adapter only in onSuccess.
     */
    private void sendMessageGetOrders(final boolean isPlay) {
        System.out.println("public View sendMessageGetOrders  "+isFreshOrder+"currentpage:"+currentPage);
        // Reaching this point with isLastPage set undoes the increment that onLoadMore made, so
        // the page number stays on the last page that returned rows.
        if (isLastPage) {
            currentPage--;
            ToastUtil.showToast(R.string.load_all_date);
        } else {
            // The mode is read again for each request, so a switch in MainActivity takes effect on
            // the next load.
            isPaotui = ((MainActivity) getActivity()).isPaotui();
            if (isPaotui) {
                mDeliveryRepo.getDeliveryOrders(orderStatus.status_type, currentPage).subscribe(new ResponseSubscriber<DeliveryDataBean>(getContext()) {
                    @Override
                    public void onSuccess(DeliveryDataBean deliveryDataBean) {
                        // Once the view is destroyed, its views are unbound.
                        if (getView() == null) {
                            return;
                        }
                        List<DeliveryOrderInfo> deliveryOrderinfoList = deliveryDataBean.map();
                        // Redraws before the new data is handed over; setOrderItemsMapAndTag below
                        // passes the adapter the new rows.
                        orderListAdapter.notifyDataSetChanged();
                        if (deliveryOrderinfoList != null && deliveryOrderinfoList.size() > 0) {
                            // The sound plays only on tab 0, with listening on and isPlay true.
                            if (tabPosition == 0) {
                                if (isListen && isPlay) {
                                    play.playSound(3,0);
                                }
                            }
                            for (int i = 0; i < deliveryOrderinfoList.size(); i++) {
                                OrdersBean ordersBean = new OrdersBean();
                                ordersBean.deliveryOrderInfo = deliveryOrderinfoList.get(i);
                                orderList.add(ordersBean);
                            }
                            // Fewer than 10 rows is treated as the final page. For example, 7 rows
                            // on page 2 sets isLastPage, so the next load more moves to page 3,
                            // steps back to 2 and only shows the toast.
                            if (deliveryOrderinfoList.size()<10){
                                isLastPage = true;
                            }
                            System.out.println("orderlistfragment current" +currentPage);
                            if (currentPage == FIRST_PAGE) {
                                orderRecyclerview.scrollToPosition(0);
                            } else {
                                // Scrolls to this page's row count minus one; a page of 10 rows
                                // gives position 9.
                                orderRecyclerview.scrollToPosition(deliveryOrderinfoList.size() - 1);
                            }
                            ArrayList<String> sortList = new ArrayList<>();


                            // Builds a fresh bean per row for the map, keyed by orderNo, while
                            // sortList keeps the page's row order.
                            for (int i = 0; i < deliveryOrderinfoList.size(); i++) {
                                OrdersBean ordersBean = new OrdersBean();
                                ordersBean.deliveryOrderInfo = deliveryOrderinfoList.get(i);
                                orderItemMap.put(ordersBean.deliveryOrderInfo.orderNo, ordersBean);
                                sortList.add(ordersBean.deliveryOrderInfo.orderNo);
                            }
                            // Duplicates within this page collapse to their first position, while
                            // the map keeps the bean from the last occurrence of that code.
                            List<String> distinctOrderItemSortList = removeDuplicates(sortList, orderItemMap);
                            System.out.println("DistaorderItemSortList  fragment " + "tag:" + distinctOrderItemSortList.size() + ",storeList:" + storeList.size());
                            if (isLoadMore) {
                                for (int i = 0; i < distinctOrderItemSortList.size(); i++) {
                                    storeList.add(distinctOrderItemSortList.get(i));
                                }
                                // If every page holds 10 rows, page n starts at row n*10; page 2
                                // scrolls toward row 20.
                                orderRecyclerview.smoothScrollToPosition(currentPage*10);
                            } else {

                                storeList = distinctOrderItemSortList;
                            }
                            // On load more the adapter gets the accumulated storeList, otherwise
                            // just this page's codes; both index into the same map.
                            orderListAdapter.setOrderItemsMapAndTag(orderItemMap, isLoadMore ? storeList : distinctOrderItemSortList, isPaotui);
                            System.out.println("DistaorderItemSortList  fragment " + "storeList:" + storeList.toString());

                        } else {
                            // An empty result clears the adapter only during a top refresh, so an
                            // empty page after load more keeps what is already shown.
                            if (isUpToRefresh) {
                                orderListAdapter.setOrderItemsMapAndTag(null, null, isPaotui);
                                isUpToRefresh = false;
                            }
                            // Steps back the page number that onLoadMore advanced, because that
                            // page had no rows.
                            currentPage--;
                            isLastPage = true;
                        }
                        // Any delivered page, empty or not, re-enables the refresh bar and marks
                        // the load as successful for the next count broadcast.
                        isGetOrderSuc = true;
                        rlRefreshOrder.setEnabled(true);
                        rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                    }
                });
            } else {
                mOrderRepo.getOrder(orderStatus.status_type, currentPage).subscribe(new ResponseSubscriber<OrderDataBean>(getContext()) {
                    @Override
                    public void onSuccess(OrderDataBean orderDataBean) {
                        if (getView() == null) {
                            return;
                        }
                        if (!orderDataBean.success) {
                            // A reply with success false is still redrawn and then goes through
                            // the same row handling.
                            orderListAdapter.notifyDataSetChanged();
                        }
                        List<OrderItem> orderItemList = orderDataBean.map();
                        if (orderItemList != null && orderItemList.size() > 0) {
                            ArrayList<String> sortList = new ArrayList<>();
                            for (int i = 0; i < orderItemList.size(); i++) {
                                OrdersBean ordersBean = new OrdersBean();
                                ordersBean.orderItem = orderItemList.get(i);
                                // Keyed by ordercode in this mode.
                                orderItemMap.put(ordersBean.orderItem.ordercode, ordersBean);
                                sortList.add(ordersBean.orderItem.ordercode);
                            }
                            List<String> distinctOrderItemSortList = removeDuplicates(sortList, orderItemMap);
                            System.out.println("DistaorderItemSortList  fragment " + "tag:" + distinctOrderItemSortList.size() + ",storeList:" + storeList.size());
                            if (isLoadMore) {
                                for (int i = 0; i < distinctOrderItemSortList.size(); i++) {
                                    storeList.add(distinctOrderItemSortList.get(i));
                                }
                                orderRecyclerview.smoothScrollToPosition(currentPage*10);
                            } else {

                                storeList = distinctOrderItemSortList;
                            }
                            orderListAdapter.setOrderItemsMapAndTag(orderItemMap, isLoadMore ? storeList : distinctOrderItemSortList, isPaotui);
                            System.out.println("DistaorderItemSortList  fragment " + "storeList:" + storeList.toString());
                        } else {
                            if (isUpToRefresh) {
                                orderListAdapter.setOrderItemsMapAndTag(null, null, isPaotui);
                                isUpToRefresh = false;
                            }
                            // Same page step-back and end marker as the delivery branch; there is
                            // no short-page check here, so only an empty page ends the list.
                            currentPage--;
                            isLastPage = true;
                        }
                        isGetOrderSuc = true;
                        rlRefreshOrder.setEnabled(true);
                        rlRefreshOrder.setBackgroundResource(R.color.text_343c5c);
                    }
                });
            }
        }
    }

    /**
     * Fetches the five counters for the current mode. allrow_1 to allrow_4 set the four tab titles
     * in MainActivity, allrow_5 goes out in a reservation broadcast, and their sum is compared
     * with the mode's previous total to set isFreshOrder.
     */
    public void requestOrderCount(final boolean isGetOrderSuc) {

        isPaotui = ((MainActivity) getActivity()).isPaotui();
        (isPaotui ? mDeliveryRepo.getDeliveryCount() : mOrderRepo.getOrderCount()).subscribe(new ResponseSubscriber<OrderCountBean>(getContext()) {
            @Override
            public void onSuccess(OrderCountBean orderCountBean) {
                // Only the titles need the fragment attached, for getString; the rest of the reply
                // runs even after detach.
                if (isAdded()) {
                    // A zero count is appended to the label without a space and any other count
                    // with one, so 0 gives label + "0" and 5 gives label + " 5".
                    MainActivity.setTitle(orderCountBean.allrow_1 == 0 ? getString(R.string.new_order) + "0" : getString(R.string.new_order) + " " + orderCountBean.allrow_1, 0);
                    MainActivity.setTitle(orderCountBean.allrow_2 == 0 ? getString(R.string.wait_get_goods) + "0" : getString(R.string.wait_get_goods) + " " + orderCountBean.allrow_2, 1);
                    MainActivity.setTitle(orderCountBean.allrow_3 == 0 ? getString(R.string.wait_send_goods) + "0" : getString(R.string.wait_send_goods) + " " + orderCountBean.allrow_3, 2);
                    MainActivity.setTitle(orderCountBean.allrow_4 == 0 ? getString(R.string.unusual_order) + "0" : getString(R.string.unusual_order) + " " + orderCountBean.allrow_4, 3);
                }
                // Sent only when there are reservations, so a drop to zero sends no broadcast.
                if (orderCountBean.allrow_5 > 0) {
                    sendReservationCountBroadcase(orderCountBean.allrow_5, true);
                }
                System.out.println("isReceiverOrder  pre" +String.valueOf(isReceiverOrder));
                // The sound needs new orders, no receive-order notice, no pending REFRESH or
                // ERROR, and more than 4000 ms since the last sound. After a sound at 10000 ms, a
                // reply at 13000 ms stays silent but one at 14500 ms plays.
                if (orderCountBean.allrow_1 > 0 && !isReceiverOrder) {
                    if (orderOperation != OrderListAdapter.OrderOperation.REFRESH && orderOperation != OrderListAdapter.OrderOperation.ERROR && System.currentTimeMillis() - mPreSoundTime > 4000) {
                        SoundPlay.playSounds(1, 0);
                        mPreSoundTime = System.currentTimeMillis();
                    }

                }
                // Both one-shot flags are reset after every reply, whether or not a sound played.
                isReceiverOrder = false;
                orderOperation = OrderListAdapter.OrderOperation.UNCHANGED;
                // For example, counts 2, 1, 0, 0, 3 give 6; if the stored total for this mode was
                // 4, isFreshOrder becomes true and 6 is stored.
                int totalCount=orderCountBean.allrow_1 + orderCountBean.allrow_2 + orderCountBean.allrow_3 + orderCountBean.allrow_4 + orderCountBean.allrow_5;
                if (isPaotui){
                    deliveryTotalCount = totalCount;
                    System.out.println("orderTotalCount="+orderTotalCount+",preOrderTotalCount = "+preOrderTotalCount+",deliveryTotalCount = "+deliveryTotalCount+",preDeliveryTotalCount = "+preDeliveryTotalCount);
                    if (deliveryTotalCount!=preDeliveryTotalCount){
                        isFreshOrder=true;
                        preDeliveryTotalCount=totalCount;
                    }
                }else {
                    orderTotalCount =totalCount;
                    System.out.println("orderTotalCount="+orderTotalCount+",preOrderTotalCount = "+preOrderTotalCount+",deliveryTotalCount = "+deliveryTotalCount+",preDeliveryTotalCount = "+preDeliveryTotalCount);
                    if (orderTotalCount!=preOrderTotalCount){
                        isFreshOrder=true;
                        preOrderTotalCount=totalCount;
                    }

                }
                // Copies the server's working flag into the shared login response, which initData
                // assigns before its own first refresh.
                loginResponse.working = orderCountBean.worked;

            }
        });
    }
}
