/*
 * Butter Knife binding for a voice row holder. The constructor finds the image, name, note, select
 * and play views in the item view and stores them on the holder, and unbind sets all five back to
 * null.
 */
package com.ixrara.runfast.driver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class VoiceListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private VoiceListAdapter.OrderViewHolder target;

  public VoiceListAdapter$OrderViewHolder_ViewBinding(VoiceListAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_note = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tv_note'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    // The play control is looked up as a TextView, so the item layout must give cb_button_switch a
    // TextView or a subclass, or the lookup throws.
    target.cb_button_switch = Utils.findRequiredViewAsType(source, R.id.cb_button_switch, "field 'cb_button_switch'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceListAdapter.OrderViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_voice = null;
    target.tv_name = null;
    target.tv_note = null;
    target.tv_select = null;
    target.cb_button_switch = null;
  }
}
