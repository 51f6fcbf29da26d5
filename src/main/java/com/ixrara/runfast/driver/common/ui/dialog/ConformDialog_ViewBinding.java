/*
 * Binds the five ConformDialog view fields by ID and clears them again; the one-argument
 * constructor searches the dialog window's decor view, so the content view must already be set.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class ConformDialog_ViewBinding implements Unbinder {
  private ConformDialog target;

  @UiThread
  public ConformDialog_ViewBinding(ConformDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConformDialog_ViewBinding(ConformDialog target, View source) {
    this.target = target;

    // Each lookup throws when the ID is absent from the layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'tvConfirm'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tvCancel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    target.lineMessage = Utils.findRequiredViewAsType(source, R.id.line_message, "field 'lineMessage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConformDialog target = this.target;
    // unbind works once; a second call throws, and afterwards the dialog's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.tvContent = null;
    target.lineMessage = null;
  }
}
