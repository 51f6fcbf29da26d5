/*
 * Confirms turning an order over to the driver passed in the intent. The screen shows the order's
 * shop and customer, that driver's details, and a choice between tv_come_to_me and
 * tv_come_to_shop. initData reads the DriverInfo from the "driver" extra and the order id from
 * "code", then requests the order detail, whose response fills the views through fillView.
 * Confirming sends the order code, driver id, choice flag and remark; on success the screen
 * returns RESULT_OK and closes.
 */
package com.ixrara.runfast.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import com.ixrara.runfast.driver.module.DriverInfo;
import com.ixrara.runfast.driver.module.OrderDetailInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmTurnOrderActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.iv_driver_avater)
    CircleImageView ivDriverAvater;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_driver_status)
    TextView tvDriverStatus;
    @BindView(R.id.tv_driver_address)
    TextView tvDriverAddress;
    @BindView(R.id.iv_driver_call_phone)
    ImageView ivDriverCallPhone;
    @BindView(R.id.tv_distance_to_me)
    TextView tvDistanceToMe;
    @BindView(R.id.tv_distance_to_shop)
    TextView tvDistanceToShop;
    @BindView(R.id.tv_distance_to_customer)
    TextView tvDistanceToCustomer;
    @BindView(R.id.tv_come_to_me)
    TextView tvComeToMe;
    @BindView(R.id.tv_come_to_shop)
    TextView tvComeToShop;
    @BindView(R.id.et_turn_order_remark)
    EditText etTurnOrderRemark;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private GeocodeSearch geocodeSearch;
    private OrderDetailInfo orderDetailInfo;
    private DriverInfo driverInfo;
    /**
     * Flag sent with the confirmation: "0" while tv_come_to_me is selected, "1" while
     * tv_come_to_shop is. Only showCheckBg changes it, which keeps the flag and the highlighted
     * option in step.
     */
    private String isComeToMe = "0";
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_order_confirm);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitleText(R.string.confirm_turn_order);
        setBackButVisibility(true);
    }

    @Override
    public void initData() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        driverInfo = (DriverInfo) getIntent().getSerializableExtra("driver");
        orderId = getIntent().getStringExtra("code");
        requestOrderDetail();
        // isComeToMe starts as "0", so this call selects tv_come_to_me by default and paints both
        // backgrounds to match.
        showCheckBg(TextUtils.equals("0", isComeToMe));
    }

    @Override
    public void setListener() {

    }

    /**
     * Requests the order detail for orderId with the coordinates saved in the "zhongtai_info"
     * preferences. Missing keys fall back to "0", so the empty check only catches values stored as
     * empty strings.
     */
    private void requestOrderDetail() {
        SharedPreferences sp = getSharedPreferences("zhongtai_info", MODE_PRIVATE);
        String lat = sp.getString("lat", "0");
        String lng = sp.getString("lng", "0");
        if (lat.isEmpty() || lng.isEmpty()) {
            Toast.makeText(this, "坐标为空", Toast.LENGTH_SHORT).show();
        }
        DriverApi.getOrdersDetail(orderId, lng, lat, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // The order sits under the "waimaiordermsg" key. fillView runs right after
                    // parsing, so the views fill only once this response arrives; a reply without
                    // the order leaves orderDetailInfo null and the views empty.
                    String detail = jsonObject.optString("waimaiordermsg");
                    orderDetailInfo = JsonUtil.fromJson(detail, OrderDetailInfo.class);
                    if (orderDetailInfo != null) {
                        fillView();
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
     * Combines the fetched order with the intent's DriverInfo. The customer line joins useraddress
     * and address, and each distance gets the meter suffix; e.g. a disShop of 350 shows as 350
     * followed by that string.
     */
    private void fillView() {
        tvShopName.setText(orderDetailInfo.businessname);
        tvShopAddress.setText(orderDetailInfo.businessaddr);
        tvCustomerName.setText(orderDetailInfo.username);
        tvCustomerAddress.setText(orderDetailInfo.useraddress + orderDetailInfo.address);
        tvDriverName.setText(driverInfo.name);
        tvDriverAddress.setText(driverInfo.add);
        tvDistanceToMe.setText(driverInfo.disMine + getString(R.string.meter));
        tvDistanceToShop.setText(driverInfo.disShop + getString(R.string.meter));
        tvDistanceToCustomer.setText(driverInfo.disUser + getString(R.string.meter));
        // The status label shows only when orderCount is 0; otherwise it is removed from the
        // layout.
        tvDriverStatus.setVisibility(driverInfo.orderCount == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_driver_call_phone, R.id.tv_come_to_me, R.id.tv_come_to_shop, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_driver_call_phone:
                Intent driverCallIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverInfo.number));
                // The call starts only if CALL_PHONE is already granted; otherwise the tap does
                // nothing, and no permission is requested here.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(driverCallIntent);
                }
                break;
            case R.id.tv_come_to_me:
                showCheckBg(true);
                break;
            case R.id.tv_come_to_shop:
                showCheckBg(false);
                break;
            case R.id.tv_confirm:
                requestConfirmTurn();
                break;
        }
    }

    /**
     * Uses orderDetailInfo.ordercode, so it sends nothing until the detail response has arrived.
     * The wait dialog is hidden on both the response and failure paths. The server's msg is toasted
     * whatever success is, but only success sets RESULT_OK and finishes.
     */
    private void requestConfirmTurn() {
        if (orderDetailInfo == null) {
            return;
        }
        showWaitDialog();
        String remark = etTurnOrderRemark.getText().toString().trim();
        DriverApi.confirmTurn(orderDetailInfo.ordercode, driverInfo.id, isComeToMe, remark, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                hideWaitDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    ToastUtil.showToast(jsonObject.optString("msg"));
                    if (jsonObject.optBoolean("success")) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse() {
                hideWaitDialog();
            }
        });
    }

    /**
     * Passing true selects tv_come_to_me (flag "0"), and false selects tv_come_to_shop (flag "1").
     * The two backgrounds are always set opposite each other.
     */
    private void showCheckBg(boolean isSelected) {
        isComeToMe = isSelected ? "0" : "1";
        tvComeToMe.setBackgroundResource(isSelected ? R.drawable.bg_select : R.drawable.bg_unselect);
        tvComeToShop.setBackgroundResource(isSelected ? R.drawable.bg_unselect : R.drawable.bg_select);
    }


    /**
     * 根据经纬度获取所在地址
     */
    private void getAddressByLatlng(double lat, double lng) {
        // The query runs asynchronously, and its result reaches onRegeocodeSearched through the
        // listener registered in initData.
        LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
        //位置描述范围500米
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the search SDK's success code; a failed search brings no result.
        if (rCode != 1000) {
            return;
        }
        RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        String subAdd = formatAddress.length() > 9 ? formatAddress.substring(9) : formatAddress;
        // The formatted address from the reverse-geocode result, less its first nine characters
        // when it is longer than that, replaces the driver address text.
        tvDriverAddress.setText(subAdd);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }
}
