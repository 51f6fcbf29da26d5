/*
 * Binds the four HistoryOrderFragment view fields from the inflated fragment view by ID and nulls
 * them again on unbind.
 */
package com.ixrara.runfast.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HistoryOrderFragment_ViewBinding implements Unbinder {
  private HistoryOrderFragment target;

  @UiThread
  public HistoryOrderFragment_ViewBinding(HistoryOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws when the ID is missing from the layout or the view has another type, so
    // the layout must hold all four.
    target.tvTotalOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_total_order_num, "field 'tvTotalOrderNum'", TextView.class);
    target.historyOrderRecyclerview = Utils.findRequiredViewAsType(source, R.id.history_order_recyclerview, "field 'historyOrderRecyclerview'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.historySmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.history_order_swipe_refresh_layout, "field 'historySmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryOrderFragment target = this.target;
    // A second unbind throws; after the first, the fragment's view fields stay null until the next
    // bind in onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalOrderNum = null;
    target.historyOrderRecyclerview = null;
    target.ivEmpty = null;
    target.historySmartRefreshLayout = null;
  }
}
