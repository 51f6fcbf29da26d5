/*
 * Shows one takeaway order's detail. initData reads the order id and an optional stored
 * OrderDetailBean from the intent, and fills the screen at once from the stored copy when it is
 * present. It then requests the detail from OrderRepo using the "lat" and "lng" strings kept in
 * the "zhongtai_info" preferences. A successful response with a non-null orderDetailInfo refills
 * the same views through fillView and is posted on the default EventBus under its order code; any
 * other response only shows its msg. fillView writes ten text fields and rebuilds the goods rows
 * from OrderGoodsAdapter.
 */
package com.ixrara.runfast.driver.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.adapter.OrderGoodsAdapter;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.network.ResponseSubscriber;
import com.ixrara.runfast.driver.common.data.bean.OrderDetailBean;
import com.ixrara.runfast.driver.common.data.event.OrderDetailStoreEvent;
import com.ixrara.runfast.driver.common.data.repo.OrderRepo;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.module.OrderDetailInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * 外卖订单详情：订单id在"driver"中；列表保存过的详情("ORDERSTORE")先显示，再按司机位置请求最新详情，
 * 请求到的详情通过OrderDetailStoreEvent交给订单列表保存
 */
public class OrderDetailActivity extends BaseActivity {
    private String orderId;
    private OrderRepo mOrderRepo = OrderRepo.get();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    public void initView() {
        setTitleText(R.string.order_detail);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("driver");
        // getSerializableExtra returns null when the extra is absent; the screen then stays empty
        // until the response arrives.
        OrderDetailBean stored = (OrderDetailBean) getIntent().getSerializableExtra("ORDERSTORE");
        if (stored != null) {
            fillView(stored);
        }
        // Missing "lat" or "lng" keys fall back to the string "0", and the request is sent in
        // either case.
        SharedPreferences sp = getSharedPreferences("zhongtai_info", MODE_PRIVATE);
        // Only onSuccess is overridden, so request failures are left entirely to
        // ResponseSubscriber.
        mOrderRepo.getOrderDetailMsg(orderId, sp.getString("lat", "0"), sp.getString("lng", "0"))
                .subscribe(new ResponseSubscriber<OrderDetailBean>(this) {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        // Both success and a non-null orderDetailInfo are required before
                        // fillView, which reads orderDetailInfo directly. A success without info
                        // goes to the toast branch.
                        if (orderDetailBean.success && orderDetailBean.orderDetailInfo != null) {
                            fillView(orderDetailBean);
                            // The event carries the order code together with the whole bean, so a
                            // subscriber can store the fresh detail under that code.
                            OrderDetailStoreEvent event = new OrderDetailStoreEvent();
                            event.setOrderCode(orderDetailBean.orderDetailInfo.ordercode);
                            event.setOrderDetailBean(orderDetailBean);
                            EventBus.getDefault().post(event);
                        } else {
                            ToastUtil.showToast(orderDetailBean.msg);
                        }
                    }
                });
    }

    @Override
    public void setListener() {
    }

    private void fillView(OrderDetailBean bean) {
        OrderDetailInfo info = bean.orderDetailInfo;
        setText(R.id.tv_order_code, info.ordercode);
        setText(R.id.tv_order_state, info.statstr);
        setText(R.id.tv_shop_name, info.businessname);
        setText(R.id.tv_shop_address, info.businessaddr);
        setText(R.id.tv_shop_mobile, info.businessmobile);
        setText(R.id.tv_customer_name, info.username);
        setText(R.id.tv_customer_address, info.useraddress);
        setText(R.id.tv_customer_mobile, info.usermobile);
        // The price is prefixed with a yen sign by string concatenation; for example, totalpay
        // "25.5" displays as "¥25.5".
        setText(R.id.tv_order_price, "¥" + info.totalpay);
        setText(R.id.tv_order_remark, info.content);
        LinearLayout llGoods = findViewById(R.id.ll_order_goods);
        // fillView can run twice, once for the stored copy and once for the response. Clearing the
        // rows first keeps the goods from being listed twice.
        llGoods.removeAllViews();
        if (bean.goodsInfoList != null) {
            OrderGoodsAdapter adapter = new OrderGoodsAdapter(this, bean.goodsInfoList);
            // convertView is passed as null, so every row is a new view added to a plain
            // LinearLayout and no views are recycled.
            for (int i = 0; i < adapter.getCount(); i++) {
                llGoods.addView(adapter.getView(i, null, llGoods));
            }
        }
    }

    /**
     * Each id passed here must belong to a TextView in activity_order_detail, or the cast throws
     * ClassCastException.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
