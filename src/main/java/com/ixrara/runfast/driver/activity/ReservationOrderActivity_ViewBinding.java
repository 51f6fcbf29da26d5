/*
 * Connects ReservationOrderActivity's three view fields to the views with matching ids, and
 * disconnects them again. The one-argument constructor searches the window's decor view. Each
 * lookup fails if the id is missing or the view has another type. unbind nulls the fields and
 * forbids a second call.
 */
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.ixrara.runfast.driver.common.ui.EmptyRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReservationOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReservationOrderActivity target;

  @UiThread
  public ReservationOrderActivity_ViewBinding(ReservationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationOrderActivity_ViewBinding(ReservationOrderActivity target, View source) {
    super(target, source);
    this.target = target;

    target.orderRecyclerview = Utils.findRequiredViewAsType(source, R.id.order_recyclerview, "field 'orderRecyclerview'", EmptyRecyclerView.class);
    target.orderSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_smart_refresh_layout, "field 'orderSmartRefreshLayout'", SmartRefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReservationOrderActivity target = this.target;
    // The target reference doubles as a "still bound" marker. A second unbind finds it null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecyclerview = null;
    target.orderSmartRefreshLayout = null;
    target.ivEmpty = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
