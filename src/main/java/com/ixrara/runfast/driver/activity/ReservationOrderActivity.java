/*
 * Shows the driver's reservation orders as a paged list with pull-to-refresh and load-more. The
 * initial load and each refresh reset paging and clear the shared list before fetching. Load-more
 * advances the page counter and appends results. Every response is parsed into OrderItem objects,
 * added to orderList and handed back to ReservationOrderAdapter. A separate request stores the
 * driver's working state in the public state field.
 */
package com.ixrara.runfast.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.ReservationOrderAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.ixrara.runfast.driver.common.ui.RecycerViewHorizontalDecoration;
import com.ixrara.runfast.driver.module.OrderItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 预定单页面
 */

public class ReservationOrderActivity extends BaseActivity {

    @BindView(R.id.order_recyclerview)
    EmptyRecyclerView orderRecyclerview;
    @BindView(R.id.order_smart_refresh_layout)
    SmartRefreshLayout orderSmartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    private LinearLayoutManager mLayoutManager;
    private ReservationOrderAdapter reservationOrderAdapter;
    /**
     * The one list that the adapter is given in initView and again after every clear or append, so
     * it always holds every page loaded so far.
     */
    private List<OrderItem> orderList = new ArrayList<OrderItem>();
    public String state;
    private final int FIRST_PAGE = 0;
    /**
     * Zero-based page index sent to getReservationOrders. refreshData resets it to FIRST_PAGE, and
     * each load-more raises it by one before requesting.
     */
    private int currentPage = FIRST_PAGE;
    /**
     * When true, requestReservationOrders shows a toast instead of sending a request. A reply with
     * an empty page sets it, and refreshData sets it back to false.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation);
        // The @BindView fields stay null until this binding runs, and initView dereferences them.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setBackButVisibility(true);
        setTitleText(R.string.reservation_order);
        mLayoutManager = new LinearLayoutManager(this);
        orderRecyclerview.addItemDecoration(new RecycerViewHorizontalDecoration(this, 1, 0, 0));
        orderRecyclerview.setLayoutManager(mLayoutManager);
        reservationOrderAdapter = new ReservationOrderAdapter(this, orderList);
        orderRecyclerview.setAdapter(reservationOrderAdapter);
        orderRecyclerview.setEmptyView(ivEmpty);
        orderSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The list is reloaded only after a 1000 ms delay. finishRefresh then stops the
                // header animation, and setNoMoreData(false) allows load-more again after a
                // reset.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clearRecyclerViewData();
                        refreshData();
                        refreshlayout.finishRefresh();
                        refreshlayout.setNoMoreData(false);
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is raised before the request, so after the first load-more the
                        // request asks for page 1. finishLoadMore runs right after the call is
                        // issued, not when the response arrives.
                        currentPage++;
                        requestReservationOrders();
                        refreshlayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void initData() {
        refreshData();
    }

    @Override
    public void setListener() {

    }

    /**
     * Start-over path used by initData: page 0, last-page flag cleared, list emptied, then a
     * single fetch.
     */
    public void refreshData() {
        currentPage = FIRST_PAGE;
        isLastPage = false;
        clearRecyclerViewData();
        requestReservationOrders();
    }

    /**
     * Clears the shared list in place and pushes it to the adapter so the old rows disappear
     * before new data arrives.
     */
    private void clearRecyclerViewData() {
        orderList.clear();
        reservationOrderAdapter.setOrderItemsList(orderList);
    }

    private void requestReservationOrders() {
        if (isLastPage == true) {
            ToastUtil.showToast(R.string.load_all_date);
        } else {
            DriverApi.getReservationOrders(currentPage, new MyTextHttpResponseHandler() {
                @Override
                public void onFailResponse() {
                }

                @Override
                public void onResponse(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // A successful reply carries a "list" JSON array. It is parsed with a Gson
                        // TypeToken into OrderItem objects and appended, not substituted, so pages
                        // accumulate in request order.
                        if (jsonObject.optBoolean("success")) {
                            String list = jsonObject.optString("list");
                            List<OrderItem> orderItemList = JsonUtil.fromJson(list, new TypeToken<ArrayList<OrderItem>>(){}.getType());
                            isLastPage = orderItemList.isEmpty();
                            orderList.addAll(orderItemList);
                            reservationOrderAdapter.setOrderItemsList(orderList);
                        } else {
                            String worked = jsonObject.optString("worked");
                            // On failure the "msg" text is toasted unless "worked" equals "1". For
                            // example, worked "0" shows the message, while worked "1" stays
                            // silent.
                            if (worked != null && !worked.equals("1")) {
                                ToastUtil.showToast(jsonObject.optString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void queryDriverState(){
        DriverApi.queryDriverWorkingState(new MyTextHttpResponseHandler() {
            @Override
            public void onFailResponse() {
            }

            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optBoolean("success")){
                        // The "wrkin" value of a successful reply is kept in the public state
                        // field and logged. Failures and unparsable bodies leave it unchanged.
                        state = jsonObject.optString("wrkin");
                        Log.d("RequestDriverStateUtils", "onResponse: --->"+state);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
