/*
 * Shows a driver's statistics for a chosen date range as a paged list, in one of two forms picked
 * by the status_type of the OrderStatus passed in the arguments: "2" lists OrderStatisticsInfo
 * rows, and any other value lists DeliveryStatisticsInfo rows with a total count. onCreateView
 * binds the views, builds the matching adapter, sets both dates to today and starts the first load
 * through refreshData. refreshData resets paging and clears the list before requestOrderStatistics
 * asks DriverApi for a page. Pull-to-refresh, the search button and becoming visible all go
 * through refreshData, and load-more steps the page. Two date pickers write startTime and endTime
 * and bound each other's ranges.
 */
package com.ixrara.runfast.driver.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.DeliveryStatisticsAdapter;
import com.ixrara.runfast.driver.adapter.OrderStatisticsAdapter;
import com.ixrara.runfast.driver.base.BaseFragment;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.StringUtils;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.ixrara.runfast.driver.module.DeliveryStatisticsInfo;
import com.ixrara.runfast.driver.module.OrderStatisticsInfo;
import com.ixrara.runfast.driver.module.OrderStatus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatisticsFragment extends BaseFragment {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.order_statistics_recyclerview)
    EmptyRecyclerView orderStatisticsRecyclerview;
    @BindView(R.id.order_statistics_smart_refresh_layout)
    SmartRefreshLayout orderStatisticsSmartRefreshLayout;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    Unbinder unbinder;
    /**
     * Pages count from zero; currentPage starts here and is sent as the page number of each
     * request.
     */
    private final int FIRST_PAGE = 0;
    private int currentPage = FIRST_PAGE;
    /**
     * Set once a page comes back empty; while true, requestOrderStatistics sends nothing and only
     * shows a toast, until refreshData resets it.
     */
    private boolean isLastPage = false;
    /**
     * Counts refreshData calls; a reply to a request sent before the latest refresh is dropped, so
     * it cannot add rows of an older search or page to the cleared list.
     */
    private int refreshCount;
    private boolean isRefreshing = false;
    private OrderStatisticsAdapter orderStatisticsAdapter;
    private DeliveryStatisticsAdapter deliveryStatisticsAdapter;
    private LinearLayoutManager mLayoutManager;
    private int lastVisibleItem;
    private TimePickerView pickerView;
    // pickerView当前的时期
    private int startYear = 2015;
    private int startMonth = 0;
    private int startDay = 1;
    /**
     * Zero means no end date has been picked yet, so the start picker keeps today as its upper
     * bound.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    /**
     * Text from StringUtils.getTime, which splits on "-" into year, month and day; both are sent
     * to DriverApi as they are.
     */
    private String startTime;
    private String endTime;
    private OrderStatus orderStatus;
    private List<OrderStatisticsInfo> orderStatisticsList = new ArrayList<>();
    private List<DeliveryStatisticsInfo> deliveryStatisticsInfoList = new ArrayList<DeliveryStatisticsInfo>();
    /**
     * Last value passed to setUserVisibleHint; refreshData does nothing while it is false.
     */
    private boolean isVisible;
    /**
     * Total from the "count" field of a delivery reply, handed to the delivery adapter together
     * with the list.
     */
    private int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView, clearRecyclerViewData and every request read status_type from this, so it must
        // be set before initView runs.
        orderStatus = (OrderStatus) getArguments().getSerializable("serializable");
        initView(view);
        initData();
        setListener();
        return view;
    }

    @Override
    public void initView(View view) {
        mLayoutManager = new LinearLayoutManager(getContext());
        orderStatisticsRecyclerview.setLayoutManager(mLayoutManager);
        // Only one of the two adapters is ever created; clearRecyclerViewData and onResponse test
        // the same "2" to reach the one that exists.
        if (TextUtils.equals("2",orderStatus.status_type)){
            orderStatisticsAdapter = new OrderStatisticsAdapter(getContext(), orderStatisticsList);
            orderStatisticsRecyclerview.setAdapter(orderStatisticsAdapter);
        }else {
            deliveryStatisticsAdapter = new DeliveryStatisticsAdapter(getContext(), deliveryStatisticsInfoList);
            orderStatisticsRecyclerview.setAdapter(deliveryStatisticsAdapter);
        }
    }

    @Override
    public void initData() {
        startTime = StringUtils.getTime(System.currentTimeMillis());
        endTime = StringUtils.getTime(System.currentTimeMillis());
        // Today's date, split into year, month and day, is shown joined by dots in both labels.
        String[] split = endTime.split("-");
        tvStartTime.setText(split[0] + "." + split[1] + "." + split[2]);
        tvEndTime.setText(split[0] + "." + split[1] + "." + split[2]);
        // The first load only happens if the page is already visible; otherwise setUserVisibleHint
        // starts it later.
        refreshData();
    }

    @Override
    public void setListener() {
        orderStatisticsSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Waits 500 ms before the next page is requested. finishLoadMore runs right after
                // the request is sent, not when the response arrives. A failed request steps the
                // page back.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage ++;
                        requestOrderStatistics();
                        refreshlayout.finishLoadMore();
                    }
                }, 500);
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // After 500 ms, reloads from the first page; setNoMoreData(false) lets load-more
                // run again after an earlier end of data.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        refreshlayout.finishRefresh();
                        refreshlayout.setNoMoreData(false);
                    }
                }, 500);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Reloads each time the page becomes visible while attached, so returning to it shows
        // fresh rows for the current dates.
        if (getUserVisibleHint() && isAdded()) {
            refreshData();
        }
    }

    public void refreshData() {
        // While hidden, neither the paging state nor the list is touched.
        if (isVisible) {
            currentPage = FIRST_PAGE;
            isLastPage = false;
            // Bumped before the request goes out, so any reply still pending from earlier no
            // longer matches and is dropped.
            refreshCount++;
            // The list is emptied first so the first page's rows are appended to an empty list
            // rather than to old rows.
            clearRecyclerViewData();
            requestOrderStatistics();
        }
    }
    private void clearRecyclerViewData() {
        if (TextUtils.equals("2",orderStatus.status_type)){
            orderStatisticsList.clear();
            orderStatisticsAdapter.setOrderStatisticsList(orderStatisticsList);
        }else {
            deliveryStatisticsInfoList.clear();
            // Passes the count kept from the last delivery reply, because this adapter takes it
            // together with the list.
            deliveryStatisticsAdapter.setDeliveryStatisticsList(deliveryStatisticsInfoList,count);
        }
    }

    @OnClick({R.id.ll_start_time, R.id.ll_end_time, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_time:
                // The picker is rebuilt on every tap so that its range reflects the date currently
                // chosen on the other side.
                buildTimePickerView(tvStartTime, true);
                pickerView.show();
                break;
            case R.id.ll_end_time:
                buildTimePickerView(tvEndTime, false);
                pickerView.show();
                break;
            case R.id.tv_search:
                // Search reloads from the first page using whatever startTime and endTime the
                // pickers last set.
                refreshData();
                break;
        }
    }

    private void requestOrderStatistics() {

        if (isLastPage) {
            ToastUtil.showToast(R.string.load_all_date);
        } else {
            Log.d("OrderStatisticsFragment", "requestOrderStatistics: ----------orderStatus.status_type:"
                    + orderStatus.status_type + ",----startTime:"+startTime+",------endTime:"+endTime+",--currentPage:"+currentPage);
            // Snapshot of the refresh counter, letting both callbacks tell whether a newer refresh
            // has happened since this request.
            final int refresh = refreshCount;
            DriverApi.getOrderStatistics(orderStatus.status_type, startTime, endTime, currentPage, new MyTextHttpResponseHandler() {

                @Override
                public void onFailResponse() {
                    if (refresh == refreshCount) {
                        // Steps the page back so that the next load-more asks for the same page
                        // again.
                        currentPage--;
                    }
                }

                @Override
                public void onResponse(int statusCode, Header[] headers, String responseString) {
                    // Dropped when a later refresh has cleared the list, or once the user has
                    // left the screen, whose views are then unbound.
                    if (refresh != refreshCount || getView() == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // When success is false, the server's msg is shown as a toast and the
                        // empty view is set, with the list left as it is.
                        if (jsonObject.optBoolean("success")) {
                            if (TextUtils.equals("2",orderStatus.status_type)){
                                String data = jsonObject.optString("list");
                                List<OrderStatisticsInfo> list = JsonUtil.fromJson(data, new TypeToken<ArrayList<OrderStatisticsInfo>>() {}.getType());
                                // An empty or unparsed page marks the end of data and sets ivEmpty
                                // as the recycler's empty view.
                                if (list != null && list.size() > 0) {
                                    // Appends, so rows from earlier pages stay in the list.
                                    orderStatisticsList.addAll(list);
                                    orderStatisticsAdapter.setOrderStatisticsList(orderStatisticsList);
                                } else {
                                    orderStatisticsRecyclerview.setEmptyView(ivEmpty);
                                    isLastPage = true;
                                }
                            }else {
                                // The count is stored before the list is checked, so it is updated
                                // even when the page comes back empty.
                                count = jsonObject.optInt("count");
                                String data = jsonObject.optString("order");
                                List<DeliveryStatisticsInfo> list = JsonUtil.fromJson(data, new TypeToken<ArrayList<DeliveryStatisticsInfo>>() {}.getType());
                                if (list != null && list.size() > 0) {
                                    deliveryStatisticsInfoList.addAll(list);
                                    deliveryStatisticsAdapter.setDeliveryStatisticsList(deliveryStatisticsInfoList,count);
                                } else {
                                    orderStatisticsRecyclerview.setEmptyView(ivEmpty);
                                    isLastPage = true;
                                }
                            }
                        } else {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                            orderStatisticsRecyclerview.setEmptyView(ivEmpty);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void buildTimePickerView(final TextView textView, final boolean isStart) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The start picker opens at the fixed earliest date, which is also its lower bound; its
        // upper bound is the chosen end date or, with none, the current time from
        // Calendar.getInstance.
        if (isStart) {
            selectedDate.set(2015, 0, 1);
            startDate.set(2015, 0, 1);
            if(endYear != 0) {
                endDate.set(endYear, endMonth, endDay);
            }
        } else {
            // The end picker opens at the chosen start date and cannot go below it; its upper
            // bound stays at the current time.
            selectedDate.set(startYear, startMonth, startDay);
            startDate.set(startYear, startMonth, startDay);
        }
        pickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String[] split = StringUtils.getTime(date.getTime()).split("-");
                textView.setText(split[0] + "." + split[1] + "." + split[2]);
                if(isStart) {
                    // Only the stored dates change here; the list is not reloaded until search or
                    // refresh.
                    startTime =  StringUtils.getTime(date.getTime());
                    startYear = Integer.valueOf(split[0]);
                    // One is subtracted to match Calendar's zero-based months, so month text "03"
                    // becomes 2, which the other picker later passes to Calendar.set.
                    startMonth = Integer.valueOf(split[1]) - 1;
                    startDay = Integer.valueOf(split[2]);
                    LogUtil.d("driver", "year=" + startYear + "month=" + startMonth + "day=" + startDay);
                } else {
                    endTime =  StringUtils.getTime(date.getTime());
                    endYear = Integer.valueOf(split[0]);
                    endMonth = Integer.valueOf(split[1]) - 1;
                    endDay = Integer.valueOf(split[2]);
                    LogUtil.d("driver", "year=" + endYear + "month=" + endMonth + "day=" + endDay);
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(R.color.view_cacaca)
                .setContentSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView; a late reply sees no view and is
        // dropped. Calling it twice throws an exception.
        unbinder.unbind();
    }
}
