/*
 * Wires AbnormalDialog's three annotated TextView fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the dialog's decor view, so the content
 * view must already be set. A missing id or a view of another type throws instead of leaving a
 * field null.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class AbnormalDialog_ViewBinding implements Unbinder {
  private AbnormalDialog target;

  public AbnormalDialog_ViewBinding(AbnormalDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbnormalDialog_ViewBinding(AbnormalDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  public void unbind() {
    AbnormalDialog target = this.target;
    // unbind may run only once. target is cleared first, so a second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvSure = null;
  }
}
