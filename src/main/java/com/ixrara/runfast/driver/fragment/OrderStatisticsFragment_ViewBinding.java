// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OrderStatisticsFragment_ViewBinding implements Unbinder {
  private OrderStatisticsFragment target;

  /**
   * Kept so unbind can detach the start-time row's click listener; the next two fields do the same
   * for the end-time row and the search button.
   */
  private View view2131296681;

  private View view2131296683;

  private View view2131296685;

  @UiThread
  public OrderStatisticsFragment_ViewBinding(final OrderStatisticsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted text names the field in that error.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    view2131296681 = view;
    // All three debounced listeners call the same onViewClicked, which must tell the rows and the
    // button apart by the view it gets; a tap on one of them blocks further debounced taps until
    // ButterKnife re-enables them on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, its refresh layout and the empty image are bound without listeners, so unbind only
    // nulls them.
    target.orderStatisticsRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_statistics_recyclerview, "field 'orderStatisticsRecyclerview'", EmptyRecyclerView.class);
    target.orderStatisticsSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_statistics_smart_refresh_layout, "field 'orderStatisticsSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStatisticsFragment target = this.target;
    // The target is cleared first, so a second unbind finds null here and throws instead of
    // working on a detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once its view is gone; any field read
    // after unbind is null.
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.tvSearch = null;
    target.orderStatisticsRecyclerview = null;
    target.orderStatisticsSmartRefreshLayout = null;
    target.ivEmpty = null;

    // The listeners hold the fragment through target, so each is removed before its view reference
    // is dropped; without this a view kept elsewhere would keep the fragment reachable.
    view2131296681.setOnClickListener(null);
    view2131296681 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
