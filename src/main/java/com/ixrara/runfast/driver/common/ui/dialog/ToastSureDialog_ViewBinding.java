/*
 * Finds the title, content and confirm TextViews of ToastSureDialog's layout and assigns them to
 * its fields tvTitle, tvContent and tvSure when ButterKnife binds the dialog. unbind sets them
 * back to null.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class ToastSureDialog_ViewBinding implements Unbinder {
  private ToastSureDialog target;

  @UiThread
  public ToastSureDialog_ViewBinding(ToastSureDialog target) {
    // Starts the lookup from the dialog window's decor view, which holds its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToastSureDialog_ViewBinding(ToastSureDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToastSureDialog target = this.target;
    // Calling unbind a second time throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvSure = null;
  }
}
