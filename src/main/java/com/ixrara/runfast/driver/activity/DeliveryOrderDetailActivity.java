/*
 * Shows one delivery order to the driver: initData takes the order id from the launching Intent
 * and requestDeliveryOrderDetail sends it with the latitude and longitude stored in the
 * "zhongtai_info" preferences to DriverApi. A successful reply fills deliveryOrderInfo and
 * baseOrderInfo, and then fillView writes them into the bound views, switching the layout between
 * buying orders ("DAIGOU") and pick-up-and-deliver orders. The two phone icons dial the sender or
 * the receiver through onViewClicked. onCreate turns the passed order status into orderStatusCode,
 * and onDestroy broadcasts it with action "status".
 */
package com.ixrara.runfast.driver.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.tool.JsonUtil;
import com.ixrara.runfast.driver.common.tool.LogUtil;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.module.BaseOrderDetails;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送订单详情
 */
public class DeliveryOrderDetailActivity extends BaseActivity implements
        AMapLocationListener {
    /**
     * Read from the "driver" Intent extra in initData and sent as the order key of the detail
     * request.
     */
    private String orderId;//订单id
    /**
     * Both stay null until a reply with "success" true arrives; fillView is the only reader and
     * needs deliveryOrderInfo set.
     */
    private DeliveryOrderInfo deliveryOrderInfo;//配送订单详情
    private BaseOrderDetails baseOrderInfo;//跑腿费信息
    /**
     * Written only by onLocationChanged on a fix with error code 0; the detail request takes its
     * coordinates from preferences instead.
     */
    private String latitude = null;// 纬度
    private String longitude = null;// 经度
    @BindView(R.id.tv_order_earn)
    TextView tvOrderEarn;
    @BindView(R.id.text_order_earn)
    TextView textOrderEarn;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.tv_order_distance_type)
    TextView tvOrderDistanceType;
    @BindView(R.id.tv_order_send_time)
    TextView tvOrderSendTime;//订单配送时间
    @BindView(R.id.iv_paotui_type)
    ImageView ivPaotuiType;//跑腿类型icon
    @BindView(R.id.tv_paotui_type)
    TextView tvPaotuiType;//跑腿类型
    @BindView(R.id.rl_from_address)
    RelativeLayout rlFromAddress;//商家信息部分
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.tv_shop_mobile)
    TextView tvShopMobile;//商家电话
    @BindView(R.id.iv_shop_call_phone)
    ImageView ivShopCallPhone;//联系商家
    @BindView(R.id.tv_customer_address)
    TextView tvCustomerAddress;//顾客地址
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;//顾客姓名
    @BindView(R.id.tv_customer_mobile)
    TextView tvCustomerMobile;//顾客电话
    @BindView(R.id.iv_customer_call_phone)
    ImageView ivCustomerCallPhone;//联系顾客
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;//商品预估费用
    @BindView(R.id.tv_good_description)
    TextView tvGoodDescription;//商品描述
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;//取送件时间
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;//取送件类型
    @BindView(R.id.tv_order_weight)
    TextView tvOrderWeight;//取送件物品重量
    @BindView(R.id.ll_qu_song_jian_info)
    LinearLayout llQuSongJianInfo;
    @BindView(R.id.tv_order_tips)
    TextView tvOrderTips;//小费
    @BindView(R.id.ll_tips)
    LinearLayout llTips;
    @BindView(R.id.tv_order_remark)
    TextView tvOrderRemark;//备注
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.tv_creat_order_time)
    TextView tvCreatOrderTime;//下单时间
    @BindView(R.id.text_order_num)
    TextView textOrderNum;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;//订单号
    @BindView(R.id.tv_possible_send_time)
    TextView tvPossibleSendTime;//预计送达时间
    @BindView(R.id.ll_possible_send_time)
    LinearLayout llPossibleSendTime;
    //订单状态代号（传入的状态值减1），退出页面时广播
    private int orderStatusCode;
    //传过来的 订单状态
    private String orderStatus;

    /**
     * ButterKnife.bind must come after setContentView, or the bound views cannot be found. The
     * status is read here so that orderStatusCode is ready whenever onDestroy broadcasts it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_order_detail);
        ButterKnife.bind(this);
        orderStatus = getIntent().getStringExtra("ORDERSTATUS");
        // With no "ORDERSTATUS" extra the code is 0; otherwise it is the number minus one, so "3"
        // becomes 2. A non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (orderStatus == null) {
            orderStatusCode = 0;
        } else {
            //此处需要减1
            orderStatusCode = Integer.valueOf(orderStatus) - 1;
        }
    }

    @Override
    public void initView() {
        setTitleText(R.string.order_detail);
        setBackButVisibility(true);
    }

    @Override
    public void initData() {
        // The order id must be set before requestDeliveryOrderDetail runs, because the request
        // reads this field.
        orderId = getIntent().getStringExtra("driver");
        requestDeliveryOrderDetail();
    }

    /**
     * 配送 订单详情接口
     */
    private void requestDeliveryOrderDetail() {
        //拿到从sp里存储的经纬度的对象
        SharedPreferences zhongtai = getSharedPreferences("zhongtai_info", Context.MODE_PRIVATE);
        // A missing key yields "0"; only a stored empty string reaches the empty check below.
        String lat = zhongtai.getString("lat", "0");    //lat 纬度
        String lng = zhongtai.getString("lng", "0");    //lng 经度
        System.out.println("requestDeliveryOrderDetailorderid:" + orderId + ",   lat:" + lat + ", lng:" + lng);
        //用来判空判断的
        if (lat.isEmpty() || lng.isEmpty()) {
            // The toast only warns; the request below is still sent with the empty value.
            Toast.makeText(this, "坐标为空", Toast.LENGTH_SHORT).show();
        }
        DriverApi.getDeliveryOrdersDetail(orderId, lng, lat, new MyTextHttpResponseHandler() {
            // A failed request leaves the screen as it is, with nothing shown and no retry.
            @Override
            public void onFailResponse() {
            }

            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Only a "success" flag of true parses the payload; any other value, or a
                    // missing flag, shows "errorMsg" as a toast.
                    if (jsonObject.optBoolean("success")) {
                        deliveryOrderInfo = JsonUtil.fromJson(jsonObject.optString("order"),
                                DeliveryOrderInfo.class);//配送订单详情
                        // baseOrderInfo may stay null; fillView checks it before it reads
                        // baseDistance.
                        baseOrderInfo = JsonUtil.fromJson(jsonObject.optString("paotuicost"), BaseOrderDetails.class);//跑腿费信息
                        // fillView reads deliveryOrderInfo, its distance and its createTime
                        // without null checks, so it runs only here after parsing. Amounts come in
                        // fen (cents) and are divided by 100: a driverIncome of 1250 shows as
                        // 12.5, and null shows as 0. A distance "850.7" is cut to "850" before
                        // the meter unit.
                        // createTime.substring(10, 16) on a "yyyy-MM-dd HH:mm:ss" value gives the
                        // space and HH:mm.
                        fillView();
                    } else {
                        //拿到的是错误信息
                        ToastUtil.showToast(jsonObject.optString("errorMsg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, so the views keep their layout defaults.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 填充视图
     */
    private void fillView() {
        //司机收入，单位分转换为元
        tvOrderEarn.setText(getString(R.string.rmb) + (deliveryOrderInfo.driverIncome == null
                ? BigDecimal.ZERO : deliveryOrderInfo.driverIncome).divide(new BigDecimal(100)));
        //取送件距离
        tvOrderDistance.setText((deliveryOrderInfo.distance.contains(".")
                ? deliveryOrderInfo.distance.substring(0, deliveryOrderInfo.distance.indexOf("."))
                : deliveryOrderInfo.distance) + getString(R.string.meter));
        //订单配送时间，取下单时间中的时分
        tvOrderSendTime.setText(deliveryOrderInfo.createTime.substring(10, 16));
        // A gender of 0 maps to the female form of address and any other value to the male form;
        // null gives an empty string.
        tvOrderDistanceType.setText("距离");
        //收件人性别
        String gender = deliveryOrderInfo.gender == null ? "" : deliveryOrderInfo.gender == 0 ? "女士" : "先生";
        //发件人性别
        String fromGender = deliveryOrderInfo.fromgender == null ? "" : deliveryOrderInfo.fromgender == 0 ? "女士" : "先生";
        //顾客姓名
        tvCustomerName.setText(deliveryOrderInfo.toName + "  " + gender);
        //顾客地址
        tvCustomerAddress.setText(deliveryOrderInfo.toAddress);
        //顾客电话
        tvCustomerMobile.setText(deliveryOrderInfo.toMobile);
        //商品预估费用
        tvOrderPrice.setText("预估商品费: " + (deliveryOrderInfo.suggestionCost == null
                ? "0元" : deliveryOrderInfo.suggestionCost.divide(new BigDecimal("100")).
                stripTrailingZeros().toPlainString() + "元"));
        // The estimated goods cost is only meaningful for buying orders, e.g. a suggestionCost of
        // 1500 shows "15元" after stripTrailingZeros.
        tvOrderPrice.setVisibility(TextUtils.equals(deliveryOrderInfo.type, "DAIGOU") ? View.VISIBLE : View.GONE);
        // Buying orders hide the sender phone and its call icon because there is no sender to
        // call; the sender block is shown only when fromType is "SPECIFIED".
        if (TextUtils.equals(deliveryOrderInfo.type, "DAIGOU")) {
            tvPaotuiType.setVisibility(View.VISIBLE);//跑腿类型显示
            ivShopCallPhone.setVisibility(View.GONE);
            if (TextUtils.equals(deliveryOrderInfo.fromType, "SPECIFIED")) {
                rlFromAddress.setVisibility(View.VISIBLE);
                tvShopAddress.setText(deliveryOrderInfo.fromAddress);
                tvShopName.setVisibility(View.VISIBLE);
                tvShopName.setText(deliveryOrderInfo.fromName);
                tvPaotuiType.setText("指定地址");
            } else {
                rlFromAddress.setVisibility(View.GONE);
                // Without baseOrderInfo or its baseDistance, the hint falls back to a 3 km buying
                // radius.
                if (baseOrderInfo != null && baseOrderInfo.baseDistance != null) {
                    tvPaotuiType.setText("就近购买支持购买" + baseOrderInfo.baseDistance + "公里内的商品，若超出范围请与顾客协商");
                } else {
                    tvPaotuiType.setText("就近购买支持购买3公里内的商品，若超出范围请与顾客协商");
                }
            }
            ivPaotuiType.setImageResource(R.drawable.icon_paotui_daigou);
            tvGoodDescription.setText(deliveryOrderInfo.goodsDescription);
            tvShopMobile.setVisibility(View.GONE);
        } else {
            // Every other type is treated as pick-up and deliver: the sender block, phone and call
            // icon are shown, and the time, goods type and weight go into llQuSongJianInfo.
            rlFromAddress.setVisibility(View.VISIBLE);
            tvShopName.setVisibility(View.VISIBLE);
            tvShopAddress.setText(deliveryOrderInfo.fromAddress);
            tvShopName.setText(deliveryOrderInfo.fromName + "  " + fromGender);
            tvShopMobile.setText(deliveryOrderInfo.fromPhone);
            tvShopMobile.setVisibility(View.VISIBLE);
            tvPaotuiType.setVisibility(View.GONE);
            ivShopCallPhone.setVisibility(View.VISIBLE);
            ivPaotuiType.setImageResource(R.drawable.icon_paotui_qusongjian);
            tvOrderTime.setText("时间: " + deliveryOrderInfo.pickTime);
            tvOrderType.setText("类型: " + deliveryOrderInfo.goodsType);
            tvOrderWeight.setText("重量: " + deliveryOrderInfo.goodsWeight + "公斤");
        }
        // These two lines are complementary: the goods description shows only for "DAIGOU", and
        // the pick-up info block shows for every other type.
        tvGoodDescription.setVisibility(TextUtils.equals(deliveryOrderInfo.type, "DAIGOU") ? View.VISIBLE : View.GONE);
        llQuSongJianInfo.setVisibility(TextUtils.equals(deliveryOrderInfo.type, "DAIGOU") ? View.GONE : View.VISIBLE);
        // compareTo is used so that a zero with any scale, such as 0.00, also hides the tip row.
        llTips.setVisibility(deliveryOrderInfo.tip == null || deliveryOrderInfo.tip.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
        // The text is set only for a non-null tip, e.g. 200 shows "2元"; a hidden zero tip still
        // gets "0元".
        if (deliveryOrderInfo.tip != null) {
            tvOrderTips.setText(deliveryOrderInfo.tip.divide(new BigDecimal(100)) + "元");
        }
        // The remark row hides on a null or empty remark, but the text is set either way.
        llRemark.setVisibility(TextUtils.isEmpty(deliveryOrderInfo.remark) ? View.GONE : View.VISIBLE);
        tvOrderRemark.setText(deliveryOrderInfo.remark);
        //下单时间
        tvCreatOrderTime.setText(deliveryOrderInfo.createTime);
        tvOrderCode.setText(deliveryOrderInfo.orderNo);
        tvPossibleSendTime.setText(deliveryOrderInfo.overTime);
    }

    @Override
    public void setListener() {
    }

    /**
     * Both icons dial straight away with ACTION_CALL, using the number from deliveryOrderInfo. If
     * CALL_PHONE is not granted the click does nothing, because no permission is requested here. A
     * click before the detail loads does nothing either.
     */
    @OnClick({R.id.iv_shop_call_phone, R.id.iv_customer_call_phone})
    public void onViewClicked(View view) {
        if (deliveryOrderInfo == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_shop_call_phone:
                //联系商家
                Intent intent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + deliveryOrderInfo.fromPhone));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
                break;
            case R.id.iv_customer_call_phone:
                //联系顾客
                Intent customerCallIntent = new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + deliveryOrderInfo.toMobile));
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(customerCallIntent);
                }
                break;
        }
    }

    /**
     * On error code 0 only the latitude and longitude are kept in fields and the address parts are
     * logged; the other getter results are discarded. A non-zero code logs the code and the error
     * info, and a null location is ignored.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源
                latitude = String.valueOf(aMapLocation.getLatitude());//获取纬度
                longitude = String.valueOf(aMapLocation.getLongitude());//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                aMapLocation.getAddress();//地址
                aMapLocation.getCountry();//国家信息
                aMapLocation.getProvince();//省信息
                aMapLocation.getCity();//城市信息
                aMapLocation.getDistrict();//城区信息
                aMapLocation.getStreet();//街道信息
                aMapLocation.getStreetNum();//街道门牌号信息
                aMapLocation.getCityCode();//城市编码
                aMapLocation.getAdCode();//地区编码
                LogUtil.d("devon", "Address = " + aMapLocation.getAddress()
                        + "----Country = " + aMapLocation.getCountry()
                        + "----Province = " + aMapLocation.getProvince()
                        + "----City = " + aMapLocation.getCity()
                        + "----District = " + aMapLocation.getDistrict()
                        + "----Street = " + aMapLocation.getStreet()
                        + "----StreetNum = " + aMapLocation.getStreetNum());
            } else {
                //定位失败时，记录错误码和错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Receivers registered for the "status" action get the code under the "status" extra.
     */
    public void sendStatusBroadCast(int status) {
        Intent intent = new Intent();
        intent.setAction("status");
        intent.putExtra("status", status);
        sendBroadcast(intent);
    }

    /**
     * The broadcast runs on every destroy, including a back press, and carries the status minus
     * one, or 0 when none was passed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendStatusBroadCast(orderStatusCode);
    }
}
