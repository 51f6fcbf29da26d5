/*
 * Wires a HistoryOrderListAdapter.HistoryViewHolder to its row's day label, order count label and
 * order container, and unbind clears those three fields again.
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

public class HistoryOrderListAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryOrderListAdapter.HistoryViewHolder target;

  @UiThread
  public HistoryOrderListAdapter$HistoryViewHolder_ViewBinding(HistoryOrderListAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so the source view must contain
    // all three ids.
    target.tvHistoryOrderDay = Utils.findRequiredViewAsType(source, R.id.tv_history_order_day, "field 'tvHistoryOrderDay'", TextView.class);
    target.tvHistoryOrderDayNum = Utils.findRequiredViewAsType(source, R.id.tv_history_order_day_num, "field 'tvHistoryOrderDayNum'", TextView.class);
    target.llHistoryOrderContain = Utils.findRequiredViewAsType(source, R.id.ll_history_order_contain, "field 'llHistoryOrderContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderListAdapter.HistoryViewHolder target = this.target;
    // A repeated unbind fails here since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistoryOrderDay = null;
    target.tvHistoryOrderDayNum = null;
    target.llHistoryOrderContain = null;
  }
}
