/*
 * Shows one transferred order and lets the driver accept or refuse it, phone the shop, customer or
 * other driver, or open a route to either address. initData reads the order code from the "driver"
 * intent extra and sets up a reverse geocoder with this activity as its listener. It then fetches
 * the detail. On a successful reply the JSON is parsed into turnOrderDrtailInfo, and fillView
 * writes it into the bound views and asks the geocoder to turn the order's coordinates into text.
 * That text arrives later in onRegeocodeSearched. The call and route clicks read
 * turnOrderDrtailInfo, so they depend on a fetch having succeeded.
 */
package com.ixrara.runfast.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.OrderGoodsAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import com.ixrara.runfast.driver.module.TurnOrderDrtailInfo;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class TurnOrderDetailActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.tv_turn_order_remark)
    TextView tvTurnOrderRemark;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_come_to_where)
    TextView tvComeToWhere;
    @BindView(R.id.ll_order_contain)
    LinearLayout llOrderContain;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.iv_shop_call_phone)
    ImageView ivShopCallPhone;
    @BindView(R.id.iv_customer_call_phone)
    ImageView ivCustomerCallPhone;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    @BindView(R.id.tv_creat_order_time)
    TextView tvCreatOrderTime;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_possible_send_time)
    TextView tvPossibleSendTime;
    @BindView(R.id.iv_driver_avater)
    CircleImageView ivDriverAvater;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.iv_driver_call_phone)
    ImageView ivDriverCallPhone;
    @BindView(R.id.tv_driver_address)
    TextView tvDriverAddress;
    @BindView(R.id.tv_receive_order)
    TextView tvReceiveOrder;
    @BindView(R.id.tv_refuse_order)
    TextView tvRefuseOrder;

    /**
     * Parsed detail reply; stays null until a fetch reports success.
     */
    private TurnOrderDrtailInfo turnOrderDrtailInfo;

    /**
     * Order code from the "driver" extra; it is sent with the detail fetch and with both accept
     * and refuse.
     */
    private String orderCode;
    /**
     * Created in initData before the fetch, so it exists by the time fillView asks for a reverse
     * geocode.
     */
    private GeocodeSearch geocodeSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_order_detail);
    }

    @Override
    public void initView() {
        setTitleText(R.string.trun_order_detail);
        setBackButVisibility(true);
    }

    @Override
    public void initData() {
        orderCode = getIntent().getStringExtra("driver");
        geocodeSearch = new GeocodeSearch(this);
        // Must be set before any query runs, because results come back only through this listener.
        geocodeSearch.setOnGeocodeSearchListener(this);
        requestTurnOrderDetail();
    }

    private void requestTurnOrderDetail() {
        // The wait dialog is hidden in both the response and the failure callbacks, so it does not
        // outlive the request.
        showWaitDialog();
        DriverApi.getTurnOrderDetail(orderCode, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int code, Header[] header, String response) {
                hideWaitDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean yields false when "success" is absent, so such a reply leaves the
                    // screen unfilled. A body that is not JSON is caught below and only logged.
                    boolean success = jsonObject.optBoolean("success");
                    if (success) {
                        // The whole reply is mapped again as a typed object; the JSONObject above
                        // is used only to read the flag.
                        turnOrderDrtailInfo = JsonUtil.fromJson(response, TurnOrderDrtailInfo.class);
                        fillView();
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
     * Runs only after a successful fetch. It fills shop, customer, order and driver fields from
     * GoodsSellRecord, builds the goods rows, and finally starts the reverse geocode.
     */
    private void fillView() {
        tvDistance.setText(turnOrderDrtailInfo.GoodsSellRecord.distance + "m");
        tvShopName.setText(turnOrderDrtailInfo.GoodsSellRecord.businessname);
        tvShopAddress.setText(turnOrderDrtailInfo.GoodsSellRecord.businessaddr);
        tvCustomerName.setText(turnOrderDrtailInfo.GoodsSellRecord.username);
        // The two address parts are joined with no separator, so "Block A" and "Room 3" show as
        // "Block ARoom 3".
        tvCustomerAddress.setText(turnOrderDrtailInfo.GoodsSellRecord.useraddress + turnOrderDrtailInfo.GoodsSellRecord.address);
        tvOrderRemark.setText(turnOrderDrtailInfo.GoodsSellRecord.content);
        tvCreatOrderTime.setText(turnOrderDrtailInfo.GoodsSellRecord.createtime);
        tvOrderCode.setText(turnOrderDrtailInfo.GoodsSellRecord.ordercode);
        tvPossibleSendTime.setText(turnOrderDrtailInfo.GoodsSellRecord.distime);
        tvOrderPrice.setText("¥" + turnOrderDrtailInfo.GoodsSellRecord.totalpay);
        tvDriverName.setText(turnOrderDrtailInfo.GoodsSellRecord.shopper);
        tvTurnOrderRemark.setText(turnOrderDrtailInfo.comment);
        // Only an exact "0" selects come_to_me; "1", an empty string or null all show
        // come_to_shop.
        tvComeToWhere.setText(TextUtils.equals("0", turnOrderDrtailInfo.takeType) ? getString(R.string.come_to_me)
                : getString(R.string.come_to_shop));
        // The adapter is used only to build rows, which are added by hand to a plain LinearLayout.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(this, turnOrderDrtailInfo.gsc);
        // Cleared first so that filling the screen again does not stack a second copy of the goods
        // rows.
        llOrderContain.removeAllViews();
        for (int i = 0; i < turnOrderDrtailInfo.gsc.size(); i++) {
            View view = orderGoodsAdapter.getView(i, null, null);
            llOrderContain.addView(view);
            // A 2-pixel divider goes between rows but not after the last one; three goods give
            // row, divider, row, divider, row.
            if (i != turnOrderDrtailInfo.gsc.size() - 1) {
                View viewDiver = new View(this);
                viewDiver.setBackgroundResource(R.color.view_eeeeee);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,2);
                viewDiver.setLayoutParams(layoutParams);
                llOrderContain.addView(viewDiver);
            }
        }
        // The coordinates arrive as strings and are parsed here. The driver address shows only
        // once the geocoder answers.
        getAddressByLatlng(Double.valueOf(turnOrderDrtailInfo.latitude),
                Double.valueOf(turnOrderDrtailInfo.longitude));
    }

    @Override
    public void setListener() {

    }

    /**
     * One handler serves every clickable view in the layout and branches on the view id. The call
     * and route views read turnOrderDrtailInfo, so they do nothing until a fetch has succeeded.
     */
    @OnClick({R.id.tv_receive_order, R.id.tv_refuse_order, R.id.iv_shop_call_phone,
            R.id.iv_customer_call_phone, R.id.iv_driver_call_phone, R.id.linearlayout_shop_address, R.id.linearlayout_customer_address})
    public void onViewClicked(View view) {
        if (turnOrderDrtailInfo == null && view.getId() != R.id.tv_receive_order
                && view.getId() != R.id.tv_refuse_order) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_receive_order:
                // Accept sends "1" as the deal value. The server's msg is toasted whether or not
                // it succeeded, and the screen closes only on success.
                DriverApi.dealTurn(orderCode, "1", new MyTextHttpResponseHandler() {
                    @Override
                    public void onResponse(int code, Header[] header, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg");
                            ToastUtil.showToast(msg);
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailResponse() {

                    }
                });
                break;
            case R.id.tv_refuse_order:
                // Same flow as accept but sends "2". A network failure does nothing here, so the
                // screen stays open.
                DriverApi.dealTurn(orderCode, "2", new MyTextHttpResponseHandler() {
                    @Override
                    public void onResponse(int code, Header[] header, String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String msg = jsonObject.optString("msg");
                            ToastUtil.showToast(msg);
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailResponse() {

                    }
                });
                break;
            case R.id.iv_shop_call_phone:
                // ACTION_CALL dials directly. The intent is started only when CALL_PHONE is
                // already granted; otherwise the tap has no visible effect.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + turnOrderDrtailInfo.GoodsSellRecord.businessmobile));
                if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
                break;
            case R.id.iv_customer_call_phone:
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + turnOrderDrtailInfo.GoodsSellRecord.userphone));
                if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
                break;
            case R.id.iv_driver_call_phone:
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                        + turnOrderDrtailInfo.GoodsSellRecord.shoppermobile));
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
                break;
            case R.id.linearlayout_shop_address:
                // Opens TencentRideRouteActivity with the shop coordinates as the end point, under the
                // keys "endsLat" and "endLng", and the driver's last location as the start.
                intent = new Intent(this, TencentRideRouteActivity.class);
                intent.putExtra("endsLat", turnOrderDrtailInfo.GoodsSellRecord.businessaddresslat);
                intent.putExtra("endLng", turnOrderDrtailInfo.GoodsSellRecord.businessaddresslng);
                intent.putExtra("userLat", getSharedPreferences("zhongtai_info", MODE_PRIVATE).getString("lat", "0"));
                intent.putExtra("userLng", getSharedPreferences("zhongtai_info", MODE_PRIVATE).getString("lng", "0"));
                startActivity(intent);
                break;
            case R.id.linearlayout_customer_address:
                // Opens the same route screen and keys, with the customer's coordinates as the end
                // point.
                intent = new Intent(this, TencentRideRouteActivity.class);
                intent.putExtra("endsLat", turnOrderDrtailInfo.GoodsSellRecord.useraddresslat);
                intent.putExtra("endLng", turnOrderDrtailInfo.GoodsSellRecord.useraddresslng);
                intent.putExtra("userLat", getSharedPreferences("zhongtai_info", MODE_PRIVATE).getString("lat", "0"));
                intent.putExtra("userLng", getSharedPreferences("zhongtai_info", MODE_PRIVATE).getString("lng", "0"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 响应逆地理编码
     */
    private void getAddressByLatlng(double latitude, double longitude) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        // The 500 is a radius in metres around the point. The answer is delivered asynchronously
        // to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the search SDK's success code; a failed search brings no result and leaves the
        // line empty.
        if (rCode != 1000) {
            return;
        }
        // Fills the driver address line with the formatted address for the point that fillView
        // sent, less its first nine characters when it is longer than that.
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        String address = regeocodeAddress.getFormatAddress();
        address = address.length() > 9 ? address.substring(9) : address;
        tvDriverAddress.setText(address);
    }
}
