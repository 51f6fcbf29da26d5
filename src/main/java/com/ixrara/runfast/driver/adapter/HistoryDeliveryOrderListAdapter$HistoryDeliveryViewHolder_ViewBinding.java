/*
 * Wires a HistoryDeliveryOrderListAdapter.HistoryDeliveryViewHolder to the views of its row. The
 * constructor looks up the day label, the order count label and the order container and stores
 * each in the holder, and unbind later clears them.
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

public class HistoryDeliveryOrderListAdapter$HistoryDeliveryViewHolder_ViewBinding implements Unbinder {
  private HistoryDeliveryOrderListAdapter.HistoryDeliveryViewHolder target;

  @UiThread
  public HistoryDeliveryOrderListAdapter$HistoryDeliveryViewHolder_ViewBinding(HistoryDeliveryOrderListAdapter.HistoryDeliveryViewHolder target,
      View source) {
    // Kept so unbind can reach the same holder; it is set to null as soon as unbinding starts.
    this.target = target;

    // Each required lookup throws if its id is absent or the view has another type, so the source
    // view must contain all three ids.
    target.tvHistoryOrderDay = Utils.findRequiredViewAsType(source, R.id.tv_history_order_day, "field 'tvHistoryOrderDay'", TextView.class);
    target.tvHistoryOrderDayNum = Utils.findRequiredViewAsType(source, R.id.tv_history_order_day_num, "field 'tvHistoryOrderDayNum'", TextView.class);
    target.llHistoryOrderContain = Utils.findRequiredViewAsType(source, R.id.ll_history_order_contain, "field 'llHistoryOrderContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDeliveryOrderListAdapter.HistoryDeliveryViewHolder target = this.target;
    // A second unbind call lands here, because the first one already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryOrderDay = null;
    target.tvHistoryOrderDayNum = null;
    target.llHistoryOrderContain = null;
  }
}
