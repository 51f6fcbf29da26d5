/*
 * Connects OrdersListFragment's view fields to the views with matching ids in the given layout,
 * and routes taps on the refresh-order layout to the fragment's onViewClicked; unbind undoes all
 * of this.
 */
package com.ixrara.runfast.driver.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrdersListFragment_ViewBinding implements Unbinder {
  private OrdersListFragment target;

  private View viewRlRefreshOrder;

  @UiThread
  public OrdersListFragment_ViewBinding(final OrdersListFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent from the layout or the view has a
    // different type.
    target.ivListenOrderButton = Utils.findRequiredViewAsType(source, R.id.iv_listen_order_button, "field 'ivListenOrderButton'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.orderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'orderRecyclerview'", EmptyRecyclerView.class);
    target.orderSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_swipe_refresh_layout, "field 'orderSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_refresh_order, "field 'rlRefreshOrder' and method 'onViewClicked'");
    target.rlRefreshOrder = Utils.castView(view, R.id.rl_refresh_order, "field 'rlRefreshOrder'", RelativeLayout.class);
    // Kept so that unbind can remove the click listener from this view.
    viewRlRefreshOrder = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click has
    // finished posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.relativeLayoutTop = Utils.findRequiredViewAsType(source, R.id.relativeLayout_top, "field 'relativeLayoutTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivListenOrderButton = null;
    target.ivEmpty = null;
    target.orderRecyclerview = null;
    target.orderSmartRefreshLayout = null;
    target.rlRefreshOrder = null;
    target.relativeLayoutTop = null;

    // Drops the listener, which holds a reference to the fragment, before the view reference is
    // cleared.
    viewRlRefreshOrder.setOnClickListener(null);
    viewRlRefreshOrder = null;
  }
}
