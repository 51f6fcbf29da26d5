/*
 * Shows one year's commission rows in a RecyclerView, with two tabs, tv_waimai and tv_paotui, each
 * backed by its own DriverApi request. initData reads the year from the "driver" extra, wires the
 * adapter to commissionList, marks tv_waimai selected and loads its data first. Both request
 * methods write into the same list and adapter, and a response fills the single RecyclerView only
 * while its own tab is selected. The tab click handler decides which request runs.
 */
package com.ixrara.runfast.driver.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.CommissionAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.module.CommissionInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CommissionReportDetailActivity extends BaseActivity {

    @BindView(R.id.tv_commission_report_year)
    TextView tvCommissionReportYear;
    @BindView(R.id.commission_report_recyclerview)
    RecyclerView commissionReportRecyclerview;
    @BindView(R.id.tv_waimai)
    TextView tvWaimai;
    @BindView(R.id.tv_paotui)
    TextView tvPaotui;
    private LinearLayoutManager mLayoutManager;
    private CommissionAdapter commissionAdapter;
    /**
     * Rows shown by the adapter. The field is replaced by the parsed list after each successful
     * response, so the list object handed to the adapter changes over time.
     */
    private List<CommissionInfo> commissionList = new ArrayList<>();
    private String year;
    private boolean isPaoTui = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission_report_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleText(R.string.commission_report);
        setBackButVisibility(true);
    }

    @Override
    public void initData() {
        tvWaimai.setSelected(true);
        // The year arrives as a string, e.g. "2017". It is shown as "2017" plus the year suffix
        // and is also sent as the parameter of both requests.
        year = getIntent().getStringExtra("driver");
        tvCommissionReportYear.setText(year + getString(R.string.year));
        mLayoutManager = new LinearLayoutManager(this);
        commissionReportRecyclerview.setLayoutManager(mLayoutManager);
        commissionAdapter = new CommissionAdapter(this, commissionList);
        commissionReportRecyclerview.setAdapter(commissionAdapter);
        requestCommission();
    }

    @Override
    public void setListener() {

    }

    /**
     * Fetches the tv_waimai commission rows for year. On a response whose success is true, it
     * parses the "list" field into CommissionInfo objects for the adapter.
     */
    private void requestCommission() {
        DriverApi.getCommission(year, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                if (isPaoTui) {
                    return;
                }
                try {
                    // The list is emptied and pushed to the adapter before parsing. A response
                    // without success, or one that throws JSONException, therefore leaves an empty
                    // table instead of rows from the other tab.
                    commissionList.clear();
                    commissionAdapter.setCommissionInfoList(commissionList);
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optBoolean("success")) {
                        String rows = jsonObject.optString("list");
                        commissionList = JsonUtil.fromJson(rows, new TypeToken<ArrayList<CommissionInfo>>() {
                        }.getType());
                        commissionAdapter.setCommissionInfoList(commissionList);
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

    /**
     * Same flow as requestCommission but through getPurchaseCommission, for the tv_paotui tab. It
     * shares commissionList and the adapter, so its response, arriving while tv_paotui is still
     * selected, replaces whatever the other tab showed.
     */
    private void requestPurchaseCommission() {
        DriverApi.getPurchaseCommission(year, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                if (!isPaoTui) {
                    return;
                }
                try {
                    commissionList.clear();
                    commissionAdapter.setCommissionInfoList(commissionList);
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (jsonObject.optBoolean("success")) {
                        String rows = jsonObject.optString("list");
                        commissionList = JsonUtil.fromJson(rows, new TypeToken<ArrayList<CommissionInfo>>() {
                        }.getType());
                        commissionAdapter.setCommissionInfoList(commissionList);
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

    @OnClick({R.id.tv_paotui, R.id.tv_waimai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_paotui:
                isPaoTui = true;
                // A request runs only when switching from the other tab; tapping the tab that is
                // already selected does not refetch.
                if (!tvPaotui.isSelected()) {
                    tvPaotui.setSelected(true);
                    tvWaimai.setSelected(false);
                    requestPurchaseCommission();
                }
                break;
            case R.id.tv_waimai:
                isPaoTui = false;
                if (!tvWaimai.isSelected()) {
                    tvWaimai.setSelected(true);
                    tvPaotui.setSelected(false);
                    requestCommission();
                }
                break;
        }
    }
}
