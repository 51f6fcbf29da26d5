/*
 * Binds views from a TurnOrderActivity layout to the activity's fields, sends clicks on three of
 * them to its onViewClicked, and undoes all of this on unbind. The constructor looks up each id
 * under the given root view. It throws an exception naming the field if a view is missing or has
 * the wrong type. The three clickable views are also kept in this object so their listeners can be
 * removed later. unbind clears the target's fields, removes those listeners, then lets the base
 * binding release its own views; calling it a second time throws.
 */
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TurnOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private TurnOrderActivity target;

  /**
   * Kept apart from the target's own field so unbind can still remove the click listener after
   * that field is nulled.
   */
  private View llTurnOrderTypeView;
  private View llSeeNoOrderDriverView;
  private View rlRefreshOrderView;

  @UiThread
  public TurnOrderActivity_ViewBinding(TurnOrderActivity target) {
    // Using the window's decor view as the root means the ids are searched across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnOrderActivity_ViewBinding(final TurnOrderActivity target, View source) {
    // The base binding runs first, so base-class views are bound before these.
    super(target, source);

    this.target = target;

    target.tvTurnOrderType = Utils.findRequiredViewAsType(source, R.id.tv_turn_order_type, "field 'tvTurnOrderType'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_turn_order_type, "field 'llTurnOrderType' and method 'onViewClicked'");
    target.llTurnOrderType = Utils.castView(view, R.id.ll_turn_order_type, "field 'llTurnOrderType'", LinearLayout.class);
    llTurnOrderTypeView = view;
    // DebouncingOnClickListener drops a click that arrives in the same frame as one already
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.ivJustSeeNoOrderDriver = Utils.findRequiredViewAsType(source, R.id.iv_just_see_no_order_driver, "field 'ivJustSeeNoOrderDriver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_see_no_order_driver, "field 'llSeeNoOrderDriver' and method 'onViewClicked'");
    target.llSeeNoOrderDriver = Utils.castView(view, R.id.ll_see_no_order_driver, "field 'llSeeNoOrderDriver'", LinearLayout.class);
    llSeeNoOrderDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.driverRecyclerview = Utils.findRequiredViewAsType(source, R.id.driver_recyclerview, "field 'driverRecyclerview'", RecyclerView.class);
    target.driverSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.driver_swipe_refresh_layout, "field 'driverSmartRefreshLayout'", SmartRefreshLayout.class);

    view = Utils.findRequiredView(source, R.id.rl_refresh_order, "field 'rlRefreshOrder' and method 'onViewClicked'");
    target.rlRefreshOrder = Utils.castView(view, R.id.rl_refresh_order, "field 'rlRefreshOrder'", RelativeLayout.class);
    rlRefreshOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TurnOrderActivity target = this.target;
    // Stops a second unbind before it reaches the already cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTurnOrderType = null;
    target.llTurnOrderType = null;
    target.ivJustSeeNoOrderDriver = null;
    target.llSeeNoOrderDriver = null;
    target.driverRecyclerview = null;
    target.driverSmartRefreshLayout = null;
    target.rlRefreshOrder = null;

    llTurnOrderTypeView.setOnClickListener(null);
    llTurnOrderTypeView = null;

    llSeeNoOrderDriverView.setOnClickListener(null);
    llSeeNoOrderDriverView = null;

    rlRefreshOrderView.setOnClickListener(null);
    rlRefreshOrderView = null;

    // The base cleanup runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
