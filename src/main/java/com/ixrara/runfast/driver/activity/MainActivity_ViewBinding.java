// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import com.sevenheaven.iosswitch.ShSwitchView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled; null after unbind, which is how a second unbind is detected.
   */
  private MainActivity target;

  /**
   * Each viewNNN field below keeps one clicked view so unbind can remove its listener. There are
   * twelve in all, matching the twelve listeners set in the constructor.
   */
  private View view2131296549;

  private View view2131296551;

  private View view2131296553;

  private View view2131296554;

  private View view2131296558;

  private View view2131296491;

  private View view2131296492;

  private View view2131296543;

  private View view2131296556;

  private View view2131296557;

  private View view2131296555;

  /**
   * view2131230782 holds the civ_account_avater view, which gets a click listener through its own
   * separate lookup further down.
   */
  private View view2131230782;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the whole window from its decor view, so the activity layout must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    // The base binding runs first with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // Lookups without a listener only assign a field. They still throw IllegalStateException if
    // the id is missing or has the wrong view type.
    target.dlDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'dlDrawerLayout'", DrawerLayout.class);
    target.mViewpagerOrder = Utils.findRequiredViewAsType(source, R.id.viewpager_order, "field 'mViewpagerOrder'", ViewPager.class);
    target.civAccountAvater = Utils.findRequiredViewAsType(source, R.id.civ_account_avater, "field 'civAccountAvater'", CircleImageView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    // ivWorking and ivDontWork both get listeners, while their text labels tvWorking and
    // tvDontWork are bound as fields only.
    view = Utils.findRequiredView(source, R.id.iv_working, "field 'ivWorking' and method 'onViewClicked'");
    target.ivWorking = Utils.castView(view, R.id.iv_working, "field 'ivWorking'", ImageView.class);
    view2131296549 = view;
    // Each DebouncingOnClickListener ignores a click that comes before the previous click's
    // re-enable has run on the main thread. A fast double tap on any menu item therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve clickable views call the same onViewClicked; the activity can tell them apart
        // only by the view p0 it receives.
        target.onViewClicked(p0);
      }
    });
    // Field only; taps on the label do not reach onViewClicked.
    target.tvWorking = Utils.findRequiredViewAsType(source, R.id.tv_working, "field 'tvWorking'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_dont_work, "field 'ivDontWork' and method 'onViewClicked'");
    target.ivDontWork = Utils.castView(view, R.id.iv_dont_work, "field 'ivDontWork'", ImageView.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDontWork = Utils.findRequiredViewAsType(source, R.id.tv_dont_work, "field 'tvDontWork'", TextView.class);
    target.tvAccountMobile = Utils.findRequiredViewAsType(source, R.id.tv_account_mobile, "field 'tvAccountMobile'", TextView.class);
    // The three drawer rows (order statistics, history job, setting) are bound with listeners in
    // this order, and unbind detaches them in the same order.
    view = Utils.findRequiredView(source, R.id.ll_order_statistics, "field 'llOrderStatistics' and method 'onViewClicked'");
    target.llOrderStatistics = Utils.castView(view, R.id.ll_order_statistics, "field 'llOrderStatistics'", LinearLayout.class);
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_job, "field 'llHistoryJob' and method 'onViewClicked'");
    target.llHistoryJob = Utils.castView(view, R.id.ll_history_job, "field 'llHistoryJob'", LinearLayout.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'llSetting' and method 'onViewClicked'");
    target.llSetting = Utils.castView(view, R.id.ll_setting, "field 'llSetting'", LinearLayout.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_waimai, tv_paotui and tv_reservation are clickable, while their count views
    // (tvWaimaiCount, tvPaotuiCount, tvreservationcount) are bound without listeners.
    view = Utils.findRequiredView(source, R.id.tv_waimai, "field 'tvWaimai' and method 'onViewClicked'");
    target.tvWaimai = Utils.castView(view, R.id.tv_waimai, "field 'tvWaimai'", TextView.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_paotui, "field 'tvPaotui' and method 'onViewClicked'");
    target.tvPaotui = Utils.castView(view, R.id.tv_paotui, "field 'tvPaotui'", TextView.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation, "field 'tvReservation' and method 'onViewClicked'");
    target.tvReservation = Utils.castView(view, R.id.tv_reservation, "field 'tvReservation'", TextView.class);
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Count labels are bound as plain TextView fields with no click handling.
    target.tvWaimaiCount = Utils.findRequiredViewAsType(source, R.id.tv_waimai_count, "field 'tvWaimaiCount'", TextView.class);
    // The field name titleBack differs from its id fl_back_but. Renaming either side needs the
    // string in this call kept in step for error messages.
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.fl_back_but, "field 'titleBack'", FrameLayout.class);
    target.tvPaotuiCount = Utils.findRequiredViewAsType(source, R.id.tv_paotui_count, "field 'tvPaotuiCount'", TextView.class);
    // The field names ll_push and ll_test keep the underscore form of their ids; the activity must
    // declare fields with exactly these names.
    view = Utils.findRequiredView(source, R.id.ll_push, "field 'll_push' and method 'onViewClicked'");
    target.ll_push = Utils.castView(view, R.id.ll_push, "field 'll_push'", LinearLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "field 'll_test' and method 'onViewClicked'");
    target.ll_test = Utils.castView(view, R.id.ll_test, "field 'll_test'", LinearLayout.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llCommissionReport is the last drawer row that gets both a field and a listener.
    view = Utils.findRequiredView(source, R.id.ll_commission_report, "field 'llCommissionReport' and method 'onViewClicked'");
    target.llCommissionReport = Utils.castView(view, R.id.ll_commission_report, "field 'llCommissionReport'", LinearLayout.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv__reservation_count has a double underscore, while the field is tvreservationcount.
    // A layout id written with a single underscore would not resolve here.
    target.tvreservationcount = Utils.findRequiredViewAsType(source, R.id.tv__reservation_count, "field 'tvreservationcount'", TextView.class);
    // The switch is bound as a field only; this binding attaches no listener to it.
    target.bt_shswitch = Utils.findRequiredViewAsType(source, R.id.bt_shswitch, "field 'bt_shswitch'", ShSwitchView.class);
    // civ_account_avater is looked up a second time here only to attach a click. Its field was
    // already set from the earlier typed lookup, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.civ_account_avater, "method 'onViewClicked'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Repeated unbind throws here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three fields assigned in the constructor are nulled, including those that had no
    // listener.
    target.dlDrawerLayout = null;
    target.mViewpagerOrder = null;
    target.civAccountAvater = null;
    target.tvAccountName = null;
    target.ivWorking = null;
    target.tvWorking = null;
    target.ivDontWork = null;
    target.tvDontWork = null;
    target.tvAccountMobile = null;
    target.llOrderStatistics = null;
    target.llHistoryJob = null;
    target.llSetting = null;
    target.tvWaimai = null;
    target.tvPaotui = null;
    target.tvReservation = null;
    target.tvWaimaiCount = null;
    target.titleBack = null;
    target.tvPaotuiCount = null;
    target.ll_push = null;
    target.ll_test = null;
    target.llCommissionReport = null;
    target.tvreservationcount = null;
    target.bt_shswitch = null;

    // Listeners are detached before the stored views are released. Each anonymous listener
    // captures the final target, so a view left holding one would keep the activity reachable.
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    // The avatar's listener is removed through its own stored view, since the civAccountAvater
    // field was already nulled above.
    view2131230782.setOnClickListener(null);
    view2131230782 = null;

    // The base binding is cleared last.
    super.unbind();
  }
}
