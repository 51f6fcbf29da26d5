// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommissionReportDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity receiving the views; null after unbind, which makes a second unbind throw.
   */
  private CommissionReportDetailActivity target;

  /**
   * view2131296491 holds the tv_waimai view and the next field holds the tv_paotui view, so unbind
   * can detach their click listeners.
   */
  private View view2131296491;

  private View view2131296492;

  @UiThread
  public CommissionReportDetailActivity_ViewBinding(CommissionReportDetailActivity target) {
    // The decor view is the search root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionReportDetailActivity_ViewBinding(final CommissionReportDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // These two views are bound as fields only and get no click handler.
    target.tvCommissionReportYear = Utils.findRequiredViewAsType(source, R.id.tv_commission_report_year, "field 'tvCommissionReportYear'", TextView.class);
    target.commissionReportRecyclerview = Utils.findRequiredViewAsType(source, R.id.commission_report_recyclerview, "field 'commissionReportRecyclerview'", RecyclerView.class);
    // This single lookup serves both the field cast below and the click listener, so the view is
    // found only once.
    view = Utils.findRequiredView(source, R.id.tv_waimai, "field 'tvWaimai' and method 'onViewClicked'");
    target.tvWaimai = Utils.castView(view, R.id.tv_waimai, "field 'tvWaimai'", TextView.class);
    view2131296491 = view;
    // Repeat clicks that come before the previous click has been re-enabled on the main thread are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs share onViewClicked; the clicked view p0 is what distinguishes them.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paotui, "field 'tvPaotui' and method 'onViewClicked'");
    target.tvPaotui = Utils.castView(view, R.id.tv_paotui, "field 'tvPaotui'", TextView.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommissionReportDetailActivity target = this.target;
    // Repeated unbind throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommissionReportYear = null;
    target.commissionReportRecyclerview = null;
    target.tvWaimai = null;
    target.tvPaotui = null;

    // Removing the listeners drops their captured reference to the activity before the stored
    // views are released.
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;

    super.unbind();
  }
}
