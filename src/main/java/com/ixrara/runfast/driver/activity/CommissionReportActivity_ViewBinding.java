// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommissionReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; set to null by unbind so that a repeated unbind can be detected.
   */
  private CommissionReportActivity target;

  /**
   * view2131296489 keeps the rl_2016_year view so unbind can remove its click listener. The next
   * three fields do the same for the 2017, 2018 and 2019 rows, in that order.
   */
  private View view2131296489;

  private View view2131296488;

  private View view2131296487;

  private View view2131296486;

  @UiThread
  public CommissionReportActivity_ViewBinding(CommissionReportActivity target) {
    // Uses the decor view as the search root, which requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommissionReportActivity_ViewBinding(final CommissionReportActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names both the field and onViewClicked, so an error for a missing view
    // points at both uses of it.
    view = Utils.findRequiredView(source, R.id.rl_2016_year, "field 'rl2016Year' and method 'onViewClicked'");
    target.rl2016Year = Utils.castView(view, R.id.rl_2016_year, "field 'rl2016Year'", RelativeLayout.class);
    view2131296489 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four year rows call the same onViewClicked; the passed view p0 is the only thing
        // that tells them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2017_year, "field 'rl2017Year' and method 'onViewClicked'");
    target.rl2017Year = Utils.castView(view, R.id.rl_2017_year, "field 'rl2017Year'", RelativeLayout.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2018_year, "field 'rl2018Year' and method 'onViewClicked'");
    target.rl2018Year = Utils.castView(view, R.id.rl_2018_year, "field 'rl2018Year'", RelativeLayout.class);
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2019_year, "field 'rl2019Year' and method 'onViewClicked'");
    target.rl2019Year = Utils.castView(view, R.id.rl_2019_year, "field 'rl2019Year'", RelativeLayout.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommissionReportActivity target = this.target;
    // Throws on a second unbind instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl2016Year = null;
    target.rl2017Year = null;
    target.rl2018Year = null;
    target.rl2019Year = null;

    // Listeners are detached before the stored views are nulled. Each listener captures the final
    // target, so a view that kept its listener would keep the activity reachable.
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;

    // The base binding is cleared only after this class's own fields and listeners.
    super.unbind();
  }
}
