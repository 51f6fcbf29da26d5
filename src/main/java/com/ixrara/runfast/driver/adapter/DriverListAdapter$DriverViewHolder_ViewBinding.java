/*
 * Wires a driver row's views into its holder. The constructor looks up nine views by id and
 * assigns them to the holder's fields. It also attaches a click listener to the call-phone icon
 * that forwards the tap to the holder's onViewClicked. unbind reverses this: it nulls every field
 * and detaches that listener, and it may run only once per binding.
 */
package com.ixrara.runfast.driver.adapter;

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
import com.ixrara.runfast.driver.common.ui.CircleImageView;

public class DriverListAdapter$DriverViewHolder_ViewBinding implements Unbinder {
  private DriverListAdapter.DriverViewHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still remove the click listener after
   * that field has been nulled.
   */
  private View ivDriverCallPhoneView;

  @UiThread
  public DriverListAdapter$DriverViewHolder_ViewBinding(
      final DriverListAdapter.DriverViewHolder target, View source) {
    this.target = target;

    View view;
    target.llDriver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'llDriver'", LinearLayout.class);
    target.ivDriverAvater = Utils.findRequiredViewAsType(source, R.id.iv_driver_avater, "field 'ivDriverAvater'", CircleImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvDriverStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_status, "field 'tvDriverStatus'", TextView.class);
    target.tvDriverAddress = Utils.findRequiredViewAsType(source, R.id.tv_driver_address, "field 'tvDriverAddress'", TextView.class);
    // The icon is found once as a plain View and then cast, so the same instance serves both as
    // the holder's field and as the listener's host. A missing id or a wrong type throws, with the
    // field and the method in the message.
    view = Utils.findRequiredView(source, R.id.iv_driver_call_phone, "field 'ivDriverCallPhone' and method 'onViewClicked'");
    target.ivDriverCallPhone = Utils.castView(view, R.id.iv_driver_call_phone, "field 'ivDriverCallPhone'", ImageView.class);
    ivDriverCallPhoneView = view;
    // The debouncing listener ignores further taps until the main thread has moved past the first
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistanceToMe = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_me, "field 'tvDistanceToMe'", TextView.class);
    target.tvDistanceToShop = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_shop, "field 'tvDistanceToShop'", TextView.class);
    target.tvDistanceToCustomer = Utils.findRequiredViewAsType(source, R.id.tv_distance_to_customer, "field 'tvDistanceToCustomer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverListAdapter.DriverViewHolder target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDriver = null;
    target.ivDriverAvater = null;
    target.tvDriverName = null;
    target.tvDriverStatus = null;
    target.tvDriverAddress = null;
    target.ivDriverCallPhone = null;
    target.tvDistanceToMe = null;
    target.tvDistanceToShop = null;
    target.tvDistanceToCustomer = null;

    // Detaching the listener stops the row view from holding the holder through it.
    ivDriverCallPhoneView.setOnClickListener(null);
    ivDriverCallPhoneView = null;
  }
}
