// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are bound; null after unbind, so a second unbind is caught.
   */
  private SettingActivity target;

  /**
   * The six stored views back the six clickable rows: avatar, name, bound mobile, password, about
   * us and log out. They are kept in that order so unbind can detach each listener.
   */
  private View view2131296568;

  private View view2131296570;

  private View view2131296572;

  private View view2131296574;

  private View view2131296576;

  private View view2131296577;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the decor view as root, so setContentView must already have been called on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The base binding is created first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // The avatar image is bound as a field only; taps are handled on the surrounding
    // rl_driver_avater row.
    target.civDriverAvater = Utils.findRequiredViewAsType(source, R.id.civ_driver_avater, "field 'civDriverAvater'", CircleImageView.class);
    // The description names both the field and onViewClicked, so a missing row's error names both
    // uses of it.
    view = Utils.findRequiredView(source, R.id.rl_driver_avater, "field 'rlDriverAvater' and method 'onViewClicked'");
    target.rlDriverAvater = Utils.castView(view, R.id.rl_driver_avater, "field 'rlDriverAvater'", RelativeLayout.class);
    view2131296568 = view;
    // The debouncing listener drops a second tap that arrives before the first has been re-enabled
    // on the main thread, so a row cannot open its target twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same onViewClicked; the view p0 is what identifies which row was
        // tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driver_name, "field 'rlDriverName' and method 'onViewClicked'");
    target.rlDriverName = Utils.castView(view, R.id.rl_driver_name, "field 'rlDriverName'", RelativeLayout.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Value labels such as tvDriverName and tvDriverBindMobile are plain fields; clicks land on
    // their rows instead.
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_driver_bind_mobile, "field 'rlDriverBindMobile' and method 'onViewClicked'");
    target.rlDriverBindMobile = Utils.castView(view, R.id.rl_driver_bind_mobile, "field 'rlDriverBindMobile'", RelativeLayout.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDriverBindMobile = Utils.findRequiredViewAsType(source, R.id.tv_driver_bind_mobile, "field 'tvDriverBindMobile'", TextView.class);
    // The password row is clickable, while its label tvDriverPassword is bound last as a plain
    // field.
    view = Utils.findRequiredView(source, R.id.rl_driver_password, "field 'rlDriverPassword' and method 'onViewClicked'");
    target.rlDriverPassword = Utils.castView(view, R.id.rl_driver_password, "field 'rlDriverPassword'", RelativeLayout.class);
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Log out is a TextView rather than a row layout, but it goes through the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the only field bound after the last listener; it gets no click handler.
    target.tvDriverPassword = Utils.findRequiredViewAsType(source, R.id.tv_driver_password, "field 'tvDriverPassword'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All ten fields are nulled, including the three that had no listener.
    target.civDriverAvater = null;
    target.rlDriverAvater = null;
    target.rlDriverName = null;
    target.tvDriverName = null;
    target.rlDriverBindMobile = null;
    target.tvDriverBindMobile = null;
    target.rlDriverPassword = null;
    target.rlAboutUs = null;
    target.tvLoginOut = null;
    target.tvDriverPassword = null;

    // Each listener captures the final target, so it is removed before its stored view is
    // released; otherwise the views would keep the activity reachable.
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296577.setOnClickListener(null);
    view2131296577 = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
