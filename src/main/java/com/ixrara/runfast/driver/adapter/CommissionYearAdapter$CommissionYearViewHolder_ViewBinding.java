/*
 * Butter Knife binding for the year row holder. The constructor finds the year label and its row
 * layout in the item view and stores them on the holder, and unbind clears both again.
 */
package com.ixrara.runfast.driver.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;

public class CommissionYearAdapter$CommissionYearViewHolder_ViewBinding implements Unbinder {
  private CommissionYearAdapter.CommissionYearViewHolder target;

  public CommissionYearAdapter$CommissionYearViewHolder_ViewBinding(
      CommissionYearAdapter.CommissionYearViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the inflated item layout or the view
    // has another type, so the layout and these fields must stay in step.
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.rlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommissionYearAdapter.CommissionYearViewHolder target = this.target;
    // A binding can be cleared only once: the first call nulls target, so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.rlYear = null;
  }
}
