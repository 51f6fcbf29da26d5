/*
 * Finds the SeekBar and the two TextViews of SeekBarDialog's layout and assigns them to its
 * package-visible fields when the dialog calls ButterKnife.bind. unbind sets them and the dialog
 * reference back to null.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class SeekBarDialog_ViewBinding implements Unbinder {
  private SeekBarDialog target;

  @UiThread
  public SeekBarDialog_ViewBinding(SeekBarDialog target) {
    // Starts from the window's decor view, where the dialog's content is attached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekBarDialog_ViewBinding(SeekBarDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a SeekBar, naming the field in the message.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb, "field 'seekBar'", SeekBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekBarDialog target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;
    target.tvTitle = null;
    target.tvDel = null;
  }
}
