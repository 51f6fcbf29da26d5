/*
 * Wires a ReservationOrderViewHolder to the views of one inflated row. The constructor looks up
 * each required view by id in the source view and stores it in the holder's matching field. It
 * also attaches a click listener to the detail row that forwards to the holder's onClick. unbind
 * reverses this by nulling every field and detaching that listener. The binding keeps the holder
 * in target between the two calls, and a null target marks that unbind has already run, so the
 * order is construct first, then unbind at most once.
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

public class ReservationOrderAdapter$ReservationOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null and uses that null as its already-cleared flag.
   */
  private ReservationOrderAdapter.ReservationOrderViewHolder target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was attached to.
   */
  private View llToOrderDetailView;

  @UiThread
  public ReservationOrderAdapter$ReservationOrderViewHolder_ViewBinding(
      final ReservationOrderAdapter.ReservationOrderViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the quoted description names both the field and the
    // click method, so the failure message says what needed the view.
    view = Utils.findRequiredView(source, R.id.ll_to_order_detail, "field 'llToOrderDetail' and method 'onClick'");
    // The view is checked against LinearLayout here rather than assumed, so a layout that uses
    // another view class at this id fails at bind time instead of at first use.
    target.llToOrderDetail = Utils.castView(view, R.id.ll_to_order_detail, "field 'llToOrderDetail'", LinearLayout.class);
    llToOrderDetailView = view;
    // The debouncing listener drops rapid repeated taps, so a quick double tap does not open the
    // order detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the tapped view to the holder, which turns it into an adapter position and
        // starts the detail screen.
        target.onClick(p0);
      }
    });
    // Each remaining field is looked up and type-checked in one call; any missing id or wrong view
    // class stops the whole binding with an exception.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", ImageView.class);
    target.tvNearBy = Utils.findRequiredViewAsType(source, R.id.tv_near_by, "field 'tvNearBy'", TextView.class);
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'llDistance'", LinearLayout.class);
    target.tvRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'tvRemainingTime'", TextView.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.ivShopCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_shop_call_phone, "field 'ivShopCallPhone'", ImageView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvorderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvorderTips'", TextView.class);
    target.tvWarning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tvWarning'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'tvRemark'", TextView.class);
    target.tvCustomerRemark = Utils.findRequiredViewAsType(source, R.id.tv_customer_remark, "field 'tvCustomerRemark'", TextView.class);
    target.ivCustomerCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_customer_call_phone, "field 'ivCustomerCallPhone'", ImageView.class);
    target.tvCreatOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_order_time, "field 'tvCreatOrderTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPossibleSendTime = Utils.findRequiredViewAsType(source, R.id.tv_possible_send_time, "field 'tvPossibleSendTime'", TextView.class);
    target.llPossibleSendTime = Utils.findRequiredViewAsType(source, R.id.ll_possible_send_time, "field 'llPossibleSendTime'", LinearLayout.class);
    target.llTurnOrder = Utils.findRequiredViewAsType(source, R.id.ll_turn_order, "field 'llTurnOrder'", LinearLayout.class);
    target.tvTurnOrder = Utils.findRequiredViewAsType(source, R.id.tv_turn_order, "field 'tvTurnOrder'", TextView.class);
    target.tvOrderSign = Utils.findRequiredViewAsType(source, R.id.tv_order_sign, "field 'tvOrderSign'", TextView.class);
    target.tvGetOrderGoods = Utils.findRequiredViewAsType(source, R.id.tv_get_order_goods, "field 'tvGetOrderGoods'", TextView.class);
    target.tvGrabOrder = Utils.findRequiredViewAsType(source, R.id.tv_grab_order, "field 'tvGrabOrder'", TextView.class);
    target.tvSendOrder = Utils.findRequiredViewAsType(source, R.id.tv_send_order, "field 'tvSendOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationOrderAdapter.ReservationOrderViewHolder target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulls every bound field so the holder no longer references this row's views.
    target.llToOrderDetail = null;
    target.tvOrderNum = null;
    target.ivOrderType = null;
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
    target.tvTurnOrder = null;
    target.tvOrderSign = null;
    target.tvGetOrderGoods = null;
    target.tvGrabOrder = null;
    target.tvSendOrder = null;

    // The anonymous listener captured target, so detaching it removes the view's path back to the
    // holder.
    llToOrderDetailView.setOnClickListener(null);
    llToOrderDetailView = null;
  }
}
