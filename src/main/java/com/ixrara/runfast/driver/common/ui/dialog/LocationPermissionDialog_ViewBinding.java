/*
 * Wires the dialog's three TextView fields and its close ImageView to views found by id, and sets
 * them back to null on unbind. The one-argument constructor searches the dialog's decor view, so
 * the content view must already be set. An absent id or a view of the wrong type throws rather
 * than leaving a field null.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class LocationPermissionDialog_ViewBinding implements Unbinder {
  private LocationPermissionDialog target;

  public LocationPermissionDialog_ViewBinding(LocationPermissionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationPermissionDialog_ViewBinding(LocationPermissionDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    LocationPermissionDialog target = this.target;
    // Only one unbind is allowed. target is cleared first, so a repeat call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.tvSure = null;
    target.ivDelete = null;
  }
}
