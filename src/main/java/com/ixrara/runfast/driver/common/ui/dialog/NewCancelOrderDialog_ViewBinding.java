/*
 * Finds the four views of NewCancelOrderDialog's layout and assigns them to its package-visible
 * fields when the dialog calls ButterKnife.bind. unbind sets them back to null and drops the
 * dialog reference.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class NewCancelOrderDialog_ViewBinding implements Unbinder {
  private NewCancelOrderDialog target;

  @UiThread
  public NewCancelOrderDialog_ViewBinding(NewCancelOrderDialog target) {
    // Searches from the window's decor view, where a dialog's content is attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCancelOrderDialog_ViewBinding(NewCancelOrderDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or not a TextView, naming the field in the message.
    target.tvCancelOrderContent = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order_content, "field 'tvCancelOrderContent'", TextView.class);
    target.tvCancelOrderHint = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order_hint, "field 'tvCancelOrderHint'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order_refuse, "field 'tvRefuse'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCancelOrderDialog target = this.target;
    // Clearing twice is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancelOrderContent = null;
    target.tvCancelOrderHint = null;
    target.tvRefuse = null;
    target.tvAgree = null;
  }
}
