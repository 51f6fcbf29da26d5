/*
 * Pages through order history from DriverApi and shows it grouped by day in a pull-to-refresh
 * list. OrderStatus.status_type picks one of two modes: "1" uses OrderItem records and
 * HistoryOrderListAdapter, any other value DeliveryOrderInfo records and
 * HistoryDeliveryOrderListAdapter. Becoming visible, initial setup and pull-to-refresh go through
 * refreshData, which resets paging, bumps refreshCount, clears the list and requests the first
 * page; load-more advances currentPage and requests again. Each reply is checked against the
 * refresh it belongs to and against a live view before it is merged into the day groups.
 */
package com.ixrara.runfast.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.HistoryDeliveryOrderListAdapter;
import com.ixrara.runfast.driver.adapter.HistoryOrderListAdapter;
import com.ixrara.runfast.driver.base.BaseFragment;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.ixrara.runfast.driver.common.ui.RecycerViewHorizontalDecoration;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;
import com.ixrara.runfast.driver.module.OrderItem;
import com.ixrara.runfast.driver.module.OrderStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrderFragment extends BaseFragment {
    @BindView(R.id.tv_total_order_num)
    TextView tvTotalOrderNum;
    @BindView(R.id.history_order_recyclerview)
    EmptyRecyclerView historyOrderRecyclerview;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.history_order_swipe_refresh_layout)
    SmartRefreshLayout historySmartRefreshLayout;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;

    //历史接单数据
    private HistoryOrderListAdapter historyOrderListAdapter;
    /**
     * Only one of the two grouped lists and adapters is used per instance, chosen by status_type
     * in initView; each inner list holds one day's orders and is never empty.
     */
    private List<List<OrderItem>> historyOrderList = new ArrayList<>();
    //历史订单数据
    private HistoryDeliveryOrderListAdapter historyDeliveryOrderListAdapter;
    private List<List<DeliveryOrderInfo>> historyDeliveryOrderList = new ArrayList<>();

    private LinearLayoutManager mLayoutManager;
    private OrderStatus orderStatus;
    /**
     * Mirrors the last setUserVisibleHint value and gates refreshData, so the load from initData
     * happens only if the hint was already true when the view was created.
     */
    private boolean isVisible;
    /**
     * Paging starts here, and restarts here in refreshData.
     */
    private final int FIRST_PAGE = 0;
    private int currentPage = FIRST_PAGE;//加载第几页
    /**
     * Set when a page comes back null or empty, after which requestHistoryOrders only shows a
     * toast; refreshData clears it.
     */
    private boolean isLastPage = false;
    /**
     * Counts refreshData calls; a reply to a request sent before the latest refresh is dropped.
     */
    private int refreshCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_order, container,false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry an OrderStatus under "serializable"; initView, requests and
        // clearing all read its status_type.
        orderStatus = (OrderStatus)getArguments().getSerializable("serializable");

        initView(view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void initView(View view) {
        // Views and adapter are only set up while attached; otherwise the adapters stay null.
        if (isAdded()){
            mLayoutManager = new LinearLayoutManager(getContext() );
            historyOrderRecyclerview.addItemDecoration(new RecycerViewHorizontalDecoration(this.getContext(),
                    LinearLayoutManager.VERTICAL, 0, 0));
            historyOrderRecyclerview.setLayoutManager(mLayoutManager);
            if (TextUtils.equals("1",orderStatus.status_type)){
                historyOrderListAdapter = new HistoryOrderListAdapter(getContext(),historyOrderList);
                historyOrderRecyclerview.setAdapter(historyOrderListAdapter);
            }else {
                historyDeliveryOrderListAdapter = new HistoryDeliveryOrderListAdapter(getContext(),historyDeliveryOrderList);
                historyOrderRecyclerview.setAdapter(historyDeliveryOrderListAdapter);
            }

        }
    }

    @Override
    public void initData() {
        // Does nothing unless isVisible is already true; setUserVisibleHint covers the other order
        // of events.
        refreshData() ;
    }

    @Override
    public void setListener() {
        historySmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Runs one second later; finishRefresh is called right after the request is sent,
                // not when its reply arrives.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData() ;
                        refreshlayout.finishRefresh();
                        // Clears any no-more-data footer state so load-more works again after a
                        // refresh.
                        refreshlayout.setNoMoreData(false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request; a failed load steps it back.
                        currentPage++;
                        requestHistoryOrders();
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
        // getUserVisibleHint returns the value just set; isAdded keeps this from running before
        // the fragment is attached, when the adapters may not exist.
        if (getUserVisibleHint() && isAdded()){
            refreshData();
        }
    }

    /**
     * 请求历史订单：外卖订单和配送订单
     */
    private void requestHistoryOrders() {
        if (isLastPage){
            ToastUtil.showToast(R.string.load_all_date);
        }else {
            // Captures the refresh generation so the reply can tell whether refreshData ran in
            // between.
            final int refresh = refreshCount;
            DriverApi.getHistoryOrder(orderStatus.status_type, currentPage, new MyTextHttpResponseHandler() {
                @Override
                public void onResponse(int statusCode, Header[] headers, String responseString) {
                    LogUtil.d("driver",responseString );
                    // Dropped when a later refresh has cleared the list, or once the user has
                    // left the screen, whose views are then unbound.
                    if (refresh != refreshCount || getView() == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.optBoolean("success")) {
                            if (TextUtils.equals("1", orderStatus.status_type)) {
                                // The total shown comes from "waimai" in mode "1" and from
                                // "paotui" otherwise, each followed by the order unit string.
                                tvTotalOrderNum.setText("" + jsonObject.optInt("waimai")+getString(R.string.order_unit));
                                String typeData = jsonObject.optString("list");
                                // The page array is read from "list" in mode "1" and from "order"
                                // in the other mode.
                                List<OrderItem> orderItemList = JsonUtil.fromJson(typeData, new TypeToken<ArrayList<OrderItem>>() {}.getType());
                                if (orderItemList != null && orderItemList.size()>0) {
                                    pickHistoryOrder(orderItemList);
                                }else {
                                    isLastPage = true;
                                }
                            } else {
                                tvTotalOrderNum.setText("" + jsonObject.optInt("paotui")+getString(R.string.order_unit));
                                String order = jsonObject.optString("order");
                                List<DeliveryOrderInfo> deliveryOrderList = JsonUtil.fromJson(order, new TypeToken<ArrayList<DeliveryOrderInfo>>() {
                                }.getType());
                                if (deliveryOrderList != null && deliveryOrderList.size()>0) {
                                    pickHistoryDeliveryOrder(deliveryOrderList);
                                }else {
                                    isLastPage = true;
                                }
                            }
                        } else {
                            // A reply without success leaves paging as it is; only the server
                            // message is shown.
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                        // Attached after each parsed reply, not at setup.
                        historyOrderRecyclerview.setEmptyView(ivEmpty);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailResponse() {
                    // Only the current generation steps back, e.g. page 0, load-more to 1, failure
                    // back to 0; after a refresh currentPage has already restarted at FIRST_PAGE,
                    // and a late failure from before would push it to -1.
                    if (refresh == refreshCount) {
                        currentPage--;
                    }
                }
            });
        }

    }

    /**
     * 解析历史订单数据：根据日期分类
     * @param orderItemList 接收的历史订单数据
     */
    private void pickHistoryDeliveryOrder(List<DeliveryOrderInfo> orderItemList) {
        // Every createTime must be non-null with at least ten characters; orders are grouped by
        // equal ten-character prefixes, in the order the server returns them.
        String dayTemp = orderItemList.get(0).createTime.substring(0, 10);
        List<DeliveryOrderInfo> orderCache = new ArrayList<>();
        // If the last stored group has the same prefix as this page's first order, it is taken out
        // and extended, so one day split across pages stays one group.
        if (historyDeliveryOrderList != null && historyDeliveryOrderList.size() > 0) {
            List<DeliveryOrderInfo> list = historyDeliveryOrderList.get(historyDeliveryOrderList.size() - 1);
            if (TextUtils.equals(dayTemp, list.get(0).createTime.substring(0, 10))) {
                orderCache = list;
                historyDeliveryOrderList.remove(historyDeliveryOrderList.size() - 1);
            }
        }

        //解析数据
        for (int i = 0; i < orderItemList.size(); i++) {
            String day = orderItemList.get(i).createTime.substring(0, 10);
            // The first pass never matches, so an item is always added before a group is stored
            // and no stored group is empty, which list.get(0) above relies on.
            if (!TextUtils.equals(dayTemp, day)) {
                historyDeliveryOrderList.add(orderCache);

                orderCache = new ArrayList<>();
                dayTemp = day;
            }
            orderCache.add(orderItemList.get(i));
        }
        historyDeliveryOrderList.add(orderCache);
        historyDeliveryOrderListAdapter.setDeliveryOrderItemsList(historyDeliveryOrderList);
    }

    /**
     * 解析历史订单数据：根据日期分类
     * @param orderItemList 接收的历史接单数据
     */
    private void pickHistoryOrder(List<OrderItem> orderItemList) {
        // Same day grouping as pickHistoryDeliveryOrder, reading OrderItem.createtime and filling
        // historyOrderList.
        String dayTemp = orderItemList.get(0).createtime.substring(0, 10);
        List<OrderItem> orderCache = new ArrayList<>();
        if (historyOrderList != null && historyOrderList.size() > 0) {
            List<OrderItem> list = historyOrderList.get(historyOrderList.size() - 1);
            if (TextUtils.equals(dayTemp, list.get(0).createtime.substring(0, 10))) {
                orderCache = list;
                historyOrderList.remove(historyOrderList.size() - 1);
            }
        }

        //解析数据
        for (int i = 0; i < orderItemList.size(); i++) {
            String day = orderItemList.get(i).createtime.substring(0, 10);
            if (!TextUtils.equals(dayTemp, day)) {
                historyOrderList.add(orderCache);

                orderCache = new ArrayList<>();
                dayTemp = day;
            }
            orderCache.add(orderItemList.get(i));
        }
        historyOrderList.add(orderCache);
        historyOrderListAdapter.setOrderItemsList(historyOrderList);
    }

    private void refreshData() {
        // Does nothing while the fragment is not visible, so the pull-to-refresh runnable in that
        // state only finishes the spinner.
        if (isVisible){
            currentPage = FIRST_PAGE;
            isLastPage = false;
            refreshCount++;
            // Clearing happens before the request, so the list is empty until the first page
            // returns.
            clearRecyclerViewData();
            requestHistoryOrders();
        }
    }

    private void clearRecyclerViewData() {
        // The branch matches initView, so only the adapter that was created is touched.
        if (TextUtils.equals("1",orderStatus.status_type)){
            historyOrderList.clear();
            historyOrderListAdapter.setOrderItemsList(historyOrderList);
        }else {
            historyDeliveryOrderList.clear();
            historyDeliveryOrderListAdapter.setDeliveryOrderItemsList(historyDeliveryOrderList);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are null after this; late responses, also those of delayed refresh runnables, see
        // no view and are dropped.
        unbinder.unbind();
    }

}
