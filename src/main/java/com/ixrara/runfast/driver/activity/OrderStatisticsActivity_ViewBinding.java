// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

public class OrderStatisticsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity receiving the pager and tabs; cleared by unbind so that a second unbind throws.
   */
  private OrderStatisticsActivity target;

  @UiThread
  public OrderStatisticsActivity_ViewBinding(OrderStatisticsActivity target) {
    // The decor view is searched, so the content view must already be set when this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderStatisticsActivity_ViewBinding(OrderStatisticsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Neither view gets a listener here, so unbind only needs to null these two fields. A missing
    // or wrongly typed view throws IllegalStateException at bind time.
    target.mViewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'mViewpagerOrder'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OrderStatisticsActivity target = this.target;
    // Guards against unbinding twice by throwing IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no pager or tab reference; later access fails with a
    // NullPointerException.
    target.mViewpagerOrder = null;
    target.tabLayout = null;

    // Base bindings are released after this class's fields.
    super.unbind();
  }
}
