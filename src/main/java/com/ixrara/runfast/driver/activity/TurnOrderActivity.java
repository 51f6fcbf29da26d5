/*
 * Lists drivers that an order can be handed over to and lets the user pick one. The order code and
 * the location come from different places: the code arrives in the launching intent, while each
 * location update from AMap supplies latitude and longitude. The location update also sends the
 * driver query, together with the oid filter flag. The reply replaces driverList and refreshes
 * DriverListAdapter. Tapping a driver opens ConfirmTurnOrderActivity for a result, and an OK
 * result closes this screen too. The location listener is removed in onDestroy.
 */
package com.ixrara.runfast.driver.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.DriverListAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.LocationUtils;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.module.DriverInfo;
import com.ixrara.runfast.driver.module.TurnOrderDriverSelect;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 转单页面
 */

public class TurnOrderActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.driver_recyclerview)
    RecyclerView driverRecyclerview;
    @BindView(R.id.driver_swipe_refresh_layout)
    SmartRefreshLayout driverSmartRefreshLayout;
    @BindView(R.id.rl_refresh_order)
    RelativeLayout rlRefreshOrder;
    @BindView(R.id.iv_just_see_no_order_driver)
    ImageView ivJustSeeNoOrderDriver;
    @BindView(R.id.ll_see_no_order_driver)
    LinearLayout llSeeNoOrderDriver;

    private AMapLocation aMapLocation;
    /**
     * Starts as null, so the adapter is first built without data. It is replaced by the parsed
     * list on each successful location-driven request.
     */
    private List<DriverInfo> driverList;

    private LinearLayoutManager mLayoutManager;
    private DriverListAdapter driverListAdapter;
    private Location location;
    private String lat;
    private String lng;
    @BindView(R.id.tv_turn_order_type)
    TextView tvTurnOrderType;
    @BindView(R.id.ll_turn_order_type)
    LinearLayout llTurnOrderType;
    private ArrayList<TurnOrderDriverSelect> selectArrayList = new ArrayList<>();
    private String orderId;
    private String orderCode;
    /**
     * Filter flag sent with every driver query. It starts at "1" and showIsSeeOrder flips it
     * between "0" and "1".
     */
    private String oid = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_order);
    }

    @Override
    public void initView() {
        setTitleText(R.string.turn_order);
        setBackButVisibility(true);

        mLayoutManager = new LinearLayoutManager(TurnOrderActivity.this);
        driverRecyclerview.setLayoutManager(mLayoutManager);
        // driverList is still null here. The adapter receives real data later through
        // setDriverList.
        driverListAdapter = new DriverListAdapter(this, driverList);
        driverRecyclerview.setAdapter(driverListAdapter);
    }

    @Override
    public void initData() {
        // The string extra "driver" is kept as orderId, and "code" as orderCode. orderCode goes
        // into the server query, and orderId is forwarded under "code" to the confirm screen.
        orderId = getIntent().getStringExtra("driver");
        orderCode = getIntent().getStringExtra("code");
        // A missing code only shows a toast. The screen still opens, and later queries send the
        // null value.
        if (orderCode == null) {
            Toast.makeText(this, "没有获取到订单号", Toast.LENGTH_SHORT).show();
        }

        Log.d("TurnOrderActivity", "requestTurnOrderDriver:-----------------》lat orderCode " + orderCode);
        // Three sort options with ids "1" to "3". Only the first starts checked.
        TurnOrderDriverSelect turnOrderDriverSelect1 = new TurnOrderDriverSelect(
                getString(R.string.distance_to_me_nearly), "1", true);
        TurnOrderDriverSelect turnOrderDriverSelect2 = new TurnOrderDriverSelect(
                getString(R.string.distance_to_shop_nearly), "2", false);
        TurnOrderDriverSelect turnOrderDriverSelect3 = new TurnOrderDriverSelect(
                getString(R.string.distance_to_customer_nearly), "3", false);

        selectArrayList.add(turnOrderDriverSelect1);
        selectArrayList.add(turnOrderDriverSelect2);
        selectArrayList.add(turnOrderDriverSelect3);
    }

    private void requestTurnOrderDriver() {
        LocationUtils.getInstance(this).requestLocationUpdates(this);
    }

    @Override
    public void setListener() {
        // Opens the confirm screen with the chosen DriverInfo as a Serializable. Using REQ_CODE
        // lets onActivityResult tell this reply apart.
        driverListAdapter.setOnItemClickListener(new DriverListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, DriverInfo driverInfo) {
                Intent intent = new Intent(TurnOrderActivity.this, ConfirmTurnOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("driver", driverInfo);
                bundle.putString("code", orderId);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQ_CODE);
            }
        });
        driverSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // After a 1000 ms delay the list is cleared and refreshed, the header is stopped,
                // and load-more is re-enabled.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshData();
                        refreshlayout.finishRefresh();
                        refreshlayout.setNoMoreData(false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Request code shared by startActivityForResult and the check in onActivityResult.
     */
    public static final int REQ_CODE = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen, including after the confirm screen is cancelled, clears the
        // current list before refreshing.
        refreshData();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The latest fix is stored. A null fix is ignored, so no request goes out without
        // coordinates.
        this.aMapLocation = aMapLocation;
        if (aMapLocation != null) {
            lat = String.valueOf(aMapLocation.getLatitude());
            lng = String.valueOf(aMapLocation.getLongitude());
            // Coordinates go to the server as strings from String.valueOf of the doubles, together
            // with orderCode and the current oid.
            DriverApi.getTurnOrderDriver(orderCode, lat, lng, oid, new MyTextHttpResponseHandler() {
                @Override
                public void onResponse(int statusCode, Header[] headers, String responseString) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        if (jsonObject.optBoolean("success")) {
                            Log.d("TurnOrderActivity", "requestTurnOrderDriver:------request-------》lat orderCode " + orderCode);
                            Log.d("TurnOrderActivity", "requestTurnOrderDriver:------request--------》lat " + lat);
                            Log.d("TurnOrderActivity", "requestTurnOrderDriver: -----request----》lnt" + lng);
                            String list = jsonObject.optString("list");
                            // A successful reply's "list" array is parsed into a new DriverInfo
                            // list. It takes the place of driverList rather than adding to it.
                            driverList = JsonUtil.fromJson(list, new TypeToken<ArrayList<DriverInfo>>() {
                            }.getType());
                            driverListAdapter.setDriverList(driverList);
                        } else {
                            if (jsonObject.has("error")) {
                                ToastUtil.showToast(jsonObject.optString("error"));
                            }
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
    }

    @OnClick({R.id.rl_refresh_order, R.id.ll_see_no_order_driver, R.id.ll_turn_order_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_refresh_order:
                // Triggers the same delayed refresh as a pull gesture.
                driverSmartRefreshLayout.autoRefresh();
                break;
            case R.id.ll_see_no_order_driver:
                showIsSeeOrder(oid);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the filter from its current value. With "0" it becomes "1" and shows the selected
     * icon. With "1" or anything else it becomes "0" and shows the unselected icon.
     */
    private void showIsSeeOrder(String isSee) {
        if (TextUtils.equals("0", isSee)) {
            oid = "1";
            ivJustSeeNoOrderDriver.setImageResource(R.drawable.icon_select);
        } else {
            oid = "0";
            ivJustSeeNoOrderDriver.setImageResource(R.drawable.icon_unselect);
        }
        requestTurnOrderDriver();
    }

    /**
     * Leaves exactly one option checked, the one at position. For example, position 2 on the three
     * options gives false, false, true. A position outside the list unchecks them all.
     */
    private void setTypeConditionChecked(ArrayList<TurnOrderDriverSelect> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            TurnOrderDriverSelect select = list.get(i);
            if (i == position) {
                select.isChecked = true;
            } else {
                select.isChecked = false;
            }
        }
    }

    /**
     * recyclerview刷新数据
     */
    public void refreshData() {
        clearRecyclerViewData();
        requestTurnOrderDriver();
    }

    private void clearRecyclerViewData() {
        // The list starts null, so it is cleared only when present. The adapter is updated either
        // way.
        if (driverList != null) {
            driverList.clear();
        }
        driverListAdapter.setDriverList(driverList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity closes only when the confirm screen returns RESULT_OK for REQ_CODE. Any
        // other result leaves it open.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the location listener through the LocationUtils singleton, so the listener
        // stops receiving updates once the screen is destroyed.
        LocationUtils.getInstance(this).removeLocationUpdatesListener();
    }

    public interface Callback {
        void onItemClick(int position);
    }
}
