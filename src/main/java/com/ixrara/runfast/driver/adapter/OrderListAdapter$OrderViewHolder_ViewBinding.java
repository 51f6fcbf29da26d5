/*
 * Connects each field of OrderListAdapter.OrderViewHolder to the matching view in an order row,
 * and routes clicks on eight of those views to the holder's onClick. The constructor looks up
 * every view by id under the given root, casts it to the field's type and stores it on the holder.
 * For the clickable ids it also attaches a DebouncingOnClickListener and keeps the view in a
 * private field. unbind reverses this: it clears the holder's fields, removes the listeners and
 * drops the kept views, and it may run only once per binding.
 */
package com.ixrara.runfast.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

/**
 * ButterKnife.bind in OrderViewHolder's constructor creates one of these bindings for each new
 * holder, passing the holder and its inflated row.
 */
public class OrderListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that null to refuse a
   * second call.
   */
  private OrderListAdapter.OrderViewHolder target;

  /**
   * This field and the seven clickable-view fields after it exist so unbind can detach the
   * listeners attached here. Display-only views are stored on the holder alone.
   */
  private View llToOrderDetailView;

  private View ivShopCallPhoneView;

  private View ivCustomerCallPhoneView;

  private View tvTurnOrderView;

  private View tvOrderSignView;

  private View tvGetOrderGoodsView;

  private View tvGrabOrderView;

  private View tvSendOrderView;

  /**
   * Must run on the main thread, and source must contain every id below. Each lookup is a required
   * one, so it throws an exception naming the field when the id is missing or its view has another
   * type.
   */
  @UiThread
  public OrderListAdapter$OrderViewHolder_ViewBinding(final OrderListAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    View view;
    // For clickable ids the view is fetched once, cast to the field type and then reused for the
    // listener, so the holder field and the listener target are the same view. The description
    // string names both the field and the method so an error message can point at either.
    view = Utils.findRequiredView(source, R.id.ll_to_order_detail, "field 'llToOrderDetail' and method 'onClick'");
    target.llToOrderDetail = Utils.castView(view, R.id.ll_to_order_detail, "field 'llToOrderDetail'", LinearLayout.class);
    llToOrderDetailView = view;
    // Every listener hands the clicked view to the same onClick, which tells the eight sources
    // apart by view id. The debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are fetched and cast in one call and get no listener; the adapter refills
    // them on each bind.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_near_by, "field 'tvNearBy'", TextView.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_call_phone, "field 'ivShopCallPhone' and method 'onClick'");
    target.ivShopCallPhone = Utils.castView(view, R.id.iv_shop_call_phone, "field 'ivShopCallPhone'", ImageView.class);
    ivShopCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_userphone, "field 'tvCustomerPhone'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvorderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvorderTips'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'tvRemark'", TextView.class);
    target.tvCustomerRemark = Utils.findRequiredViewAsType(source, R.id.tv_customer_remark, "field 'tvCustomerRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_call_phone, "field 'ivCustomerCallPhone' and method 'onClick'");
    target.ivCustomerCallPhone = Utils.castView(view, R.id.iv_customer_call_phone, "field 'ivCustomerCallPhone'", ImageView.class);
    ivCustomerCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCreatOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_order_time, "field 'tvCreatOrderTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPossibleSendTime = Utils.findRequiredViewAsType(source, R.id.tv_possible_send_time, "field 'tvPossibleSendTime'", TextView.class);
    target.llPossibleSendTime = Utils.findRequiredViewAsType(source, R.id.ll_possible_send_time, "field 'llPossibleSendTime'", LinearLayout.class);
    target.llTurnOrder = Utils.findRequiredViewAsType(source, R.id.ll_turn_order, "field 'llTurnOrder'", LinearLayout.class);
    // tv_iscancle is bound without a listener here. The adapter sets its click handler itself
    // while filling errand rows.
    target.tv_IsCancel = Utils.findRequiredViewAsType(source, R.id.tv_iscancle, "field 'tv_IsCancel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_turn_order, "field 'tvTurnOrder' and method 'onClick'");
    target.tvTurnOrder = Utils.castView(view, R.id.tv_turn_order, "field 'tvTurnOrder'", TextView.class);
    tvTurnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_sign, "field 'tvOrderSign' and method 'onClick'");
    target.tvOrderSign = Utils.castView(view, R.id.tv_order_sign, "field 'tvOrderSign'", TextView.class);
    tvOrderSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_order_goods, "field 'tvGetOrderGoods' and method 'onClick'");
    target.tvGetOrderGoods = Utils.castView(view, R.id.tv_get_order_goods, "field 'tvGetOrderGoods'", TextView.class);
    tvGetOrderGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_grab_order, "field 'tvGrabOrder' and method 'onClick'");
    target.tvGrabOrder = Utils.castView(view, R.id.tv_grab_order, "field 'tvGrabOrder'", TextView.class);
    tvGrabOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_order, "field 'tvSendOrder' and method 'onClick'");
    target.tvSendOrder = Utils.castView(view, R.id.tv_send_order, "field 'tvSendOrder'", TextView.class);
    tvSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Overrides must call super, so the fields below are still cleared when a subclass adds its own
   * cleanup.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.OrderViewHolder target = this.target;
    // A second unbind throws IllegalStateException instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference to the holder first, so this object no longer keeps the
    // holder reachable afterwards.
    this.target = null;

    // Every bound field is nulled, clickable or not, so any use of a holder view field after
    // unbind fails with NullPointerException.
    target.llToOrderDetail = null;
    target.tvOrderNum = null;
    target.ivOrderType = null;
    target.tvOrderType = null;
    target.tvNearBy = null;
    target.llDistance = null;
    target.tvRemainingTime = null;
    target.tvOrderDistance = null;
    target.rlShop = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.ivShopCallPhone = null;
    target.tvCustomerAddress = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.llTips = null;
    target.tvorderTips = null;
    target.tvWarning = null;
    target.tvRemark = null;
    target.tvCustomerRemark = null;
    target.ivCustomerCallPhone = null;
    target.tvCreatOrderTime = null;
    target.tvOrderCode = null;
    target.tvPossibleSendTime = null;
    target.llPossibleSendTime = null;
    target.llTurnOrder = null;
    target.tv_IsCancel = null;
    target.tvTurnOrder = null;
    target.tvOrderSign = null;
    target.tvGetOrderGoods = null;
    target.tvGrabOrder = null;
    target.tvSendOrder = null;

    // Removing each listener breaks the view-to-holder reference that the anonymous listeners
    // carry through target. The kept view is then released as well.
    llToOrderDetailView.setOnClickListener(null);
    llToOrderDetailView = null;
    ivShopCallPhoneView.setOnClickListener(null);
    ivShopCallPhoneView = null;
    ivCustomerCallPhoneView.setOnClickListener(null);
    ivCustomerCallPhoneView = null;
    tvTurnOrderView.setOnClickListener(null);
    tvTurnOrderView = null;
    tvOrderSignView.setOnClickListener(null);
    tvOrderSignView = null;
    tvGetOrderGoodsView.setOnClickListener(null);
    tvGetOrderGoodsView = null;
    tvGrabOrderView.setOnClickListener(null);
    tvGrabOrderView = null;
    tvSendOrderView.setOnClickListener(null);
    tvSendOrderView = null;
  }
}
