/*
 * Connects a history order row's two containers and four text views to its holder by looking each
 * one up by id in the row. unbind clears them all again and throws if it is called a second time.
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

public class HistoryDeliveryOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryDeliveryOrderItemAdapter.ViewHolder target;

  @UiThread
  public HistoryDeliveryOrderItemAdapter$ViewHolder_ViewBinding(
      HistoryDeliveryOrderItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the field name, so the
    // row layout must keep these ids and view types.
    target.llHistoryOrder = Utils.findRequiredViewAsType(source, R.id.ll_history_order, "field 'llHistoryOrder'", LinearLayout.class);
    target.llShopName = Utils.findRequiredViewAsType(source, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
    target.tvHistoryShopName = Utils.findRequiredViewAsType(source, R.id.tv_history_shop_name, "field 'tvHistoryShopName'", TextView.class);
    target.tvHistoryCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_history_customer_address, "field 'tvHistoryCustomerAddress'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderEarn = Utils.findRequiredViewAsType(source, R.id.tv_order_earn, "field 'tvOrderEarn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDeliveryOrderItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later call fail the null check above.
    this.target = null;

    target.llHistoryOrder = null;
    target.llShopName = null;
    target.tvHistoryShopName = null;
    target.tvHistoryCustomerAddress = null;
    target.tvOrderCode = null;
    target.tvOrderEarn = null;
  }
}
