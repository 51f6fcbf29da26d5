/*
 * Connects a commission row's three text views to its holder: the constructor looks up each view
 * by id in the row and stores it in the matching holder field, and unbind clears those fields
 * again, after which a second unbind throws.
 */
package com.ixrara.runfast.driver.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class CommissionAdapter$CommissionViewHolder_ViewBinding implements Unbinder {
  private CommissionAdapter.CommissionViewHolder target;

  @UiThread
  public CommissionAdapter$CommissionViewHolder_ViewBinding(
      CommissionAdapter.CommissionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name in the message if the row lacks the id or holds
    // another view type, so the row layout and these ids must match.
    target.tvCommissionReportMonth = Utils.findRequiredViewAsType(source, R.id.tv_commission_report_month, "field 'tvCommissionReportMonth'", TextView.class);
    target.tvCommissionReportTimes = Utils.findRequiredViewAsType(source, R.id.tv_commission_report_times, "field 'tvCommissionReportTimes'", TextView.class);
    target.tvCommissionReportMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_report_money, "field 'tvCommissionReportMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionAdapter.CommissionViewHolder target = this.target;
    // target doubles as the bound flag, so a repeat call to unbind fails here instead of clearing
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommissionReportMonth = null;
    target.tvCommissionReportTimes = null;
    target.tvCommissionReportMoney = null;
  }
}
