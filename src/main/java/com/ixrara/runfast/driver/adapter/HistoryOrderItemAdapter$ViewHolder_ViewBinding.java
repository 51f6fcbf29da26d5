/*
 * Wires a HistoryOrderItemAdapter.ViewHolder to the five views of one order row: the clickable row
 * container, the shop and customer address labels, the order code and the earnings label. The
 * constructor fills each field from the source view, and unbind nulls them all.
 */
package com.ixrara.runfast.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class HistoryOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryOrderItemAdapter.ViewHolder target;

  @UiThread
  public HistoryOrderItemAdapter$ViewHolder_ViewBinding(HistoryOrderItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or has another type, so the
    // layout must provide all five.
    target.llHistoryOrder = Utils.findRequiredViewAsType(source, R.id.ll_history_order, "field 'llHistoryOrder'", LinearLayout.class);
    target.tvHistoryShopName = Utils.findRequiredViewAsType(source, R.id.tv_history_shop_name, "field 'tvHistoryShopName'", TextView.class);
    target.tvHistoryCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_history_customer_address, "field 'tvHistoryCustomerAddress'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderEarn = Utils.findRequiredViewAsType(source, R.id.tv_order_earn, "field 'tvOrderEarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderItemAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHistoryOrder = null;
    target.tvHistoryShopName = null;
    target.tvHistoryCustomerAddress = null;
    target.tvOrderCode = null;
    target.tvOrderEarn = null;
  }
}
