/*
 * Connects ConfirmTurnOrderActivity's annotated fields and click handler to its layout views. The
 * constructor looks up every bound id in the source view, casts it to the field's type and stores
 * it in the activity. The four clickable views also get a listener that forwards to onViewClicked,
 * and they are kept here so unbind can detach them. unbind reverses all of this and may run only
 * once per binding.
 */
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.ixrara.runfast.driver.common.ui.CircleImageView;

public class ConfirmTurnOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmTurnOrderActivity target;

  /**
   * These four fields hold the clickable views, in order: call phone, come to me, come to shop,
   * confirm. unbind uses them to clear the listeners without looking the views up again.
   */
  private View view2131230877;

  private View view2131231095;

  private View view2131231096;

  private View view2131231102;

  @UiThread
  public ConfirmTurnOrderActivity_ViewBinding(ConfirmTurnOrderActivity target) {
    // With no explicit source, the activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTurnOrderActivity_ViewBinding(final ConfirmTurnOrderActivity target, View source) {
    // The superclass binding is constructed first, with the same target and source, before any of
    // this class's fields are set.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the id is missing from the layout or the view
    // has another type. A layout mismatch therefore fails here instead of surfacing later as a
    // null field.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.ivDriverAvater = Utils.findRequiredViewAsType(source, R.id.iv_driver_avater, "field 'ivDriverAvater'", CircleImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_status, "field 'tvDriverStatus'", TextView.class);
    target.tvDriverAddress = Utils.findRequiredViewAsType(source, R.id.tv_driver_address, "field 'tvDriverAddress'", TextView.class);
    // Each clickable view is found once, cast for its field, and remembered for unbind. It gets a
    // DebouncingOnClickListener, which suppresses rapid repeat clicks and passes the tapped view
    // to onViewClicked, where its id selects the case.
    view = Utils.findRequiredView(source, R.id.iv_driver_call_phone, "field 'ivDriverCallPhone' and method 'onViewClicked'");
    target.ivDriverCallPhone = Utils.castView(view, R.id.iv_driver_call_phone, "field 'ivDriverCallPhone'", ImageView.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistanceToMe = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_me, "field 'tvDistanceToMe'", TextView.class);
    target.tvDistanceToShop = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_shop, "field 'tvDistanceToShop'", TextView.class);
    target.tvDistanceToCustomer = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_customer, "field 'tvDistanceToCustomer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_come_to_me, "field 'tvComeToMe' and method 'onViewClicked'");
    target.tvComeToMe = Utils.castView(view, R.id.tv_come_to_me, "field 'tvComeToMe'", TextView.class);
    view2131231095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_to_shop, "field 'tvComeToShop' and method 'onViewClicked'");
    target.tvComeToShop = Utils.castView(view, R.id.tv_come_to_shop, "field 'tvComeToShop'", TextView.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTurnOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_turn_order_remark, "field 'etTurnOrderRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131231102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmTurnOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so any use of them must
    // happen before unbind.
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvCustomerAddress = null;
    target.tvCustomerName = null;
    target.ivDriverAvater = null;
    target.tvDriverName = null;
    target.tvDriverStatus = null;
    target.tvDriverAddress = null;
    target.ivDriverCallPhone = null;
    target.tvDistanceToMe = null;
    target.tvDistanceToShop = null;
    target.tvDistanceToCustomer = null;
    target.tvComeToMe = null;
    target.tvComeToShop = null;
    target.etTurnOrderRemark = null;
    target.tvConfirm = null;

    // Removing the listeners stops the views from calling back into the activity once the bindings
    // are gone.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131231095.setOnClickListener(null);
    view2131231095 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231102.setOnClickListener(null);
    view2131231102 = null;

    // The superclass unbinds last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
