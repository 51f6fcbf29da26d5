/*
 * Looks up the three views of LogoutDialog's layout and stores them in its package-visible fields
 * when the dialog calls ButterKnife.bind from onCreate; unbind clears them again.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class LogoutDialog_ViewBinding implements Unbinder {
  private LogoutDialog target;

  @UiThread
  public LogoutDialog_ViewBinding(LogoutDialog target) {
    // A dialog's content sits under its window's decor view, so the search starts there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutDialog_ViewBinding(LogoutDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutDialog target = this.target;
    // A second unbind fails with an exception instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvSure = null;
  }
}
