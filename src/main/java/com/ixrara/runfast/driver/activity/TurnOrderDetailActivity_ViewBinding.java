// Generated code from Butter Knife. Do not modify!
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class TurnOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind. Null afterwards marks the binding as released,
   * so a second unbind throws.
   */
  private TurnOrderDetailActivity target;

  /**
   * Each of these seven fields keeps one clicked view so unbind can detach its listener. The two
   * address rows have no target field, so these fields are their only reference here.
   */
  private View view2131296506;

  private View view2131296513;

  private View view2131296592;

  private View view2131296608;

  private View view2131296607;

  private View view2131296604;

  private View view2131296605;

  /**
   * Binds against the window's decor view, so it finds the layout's views only after the activity
   * has set its content view; otherwise the first required lookup throws.
   */
  @UiThread
  public TurnOrderDetailActivity_ViewBinding(TurnOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source, stores it in the activity's field and gives seven views a
   * listener. All seven forward to the single target.onViewClicked, which receives the clicked
   * view and must tell them apart itself.
   */
  @UiThread
  public TurnOrderDetailActivity_ViewBinding(final TurnOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into its field, saved in its
    // holder field and given its listener.
    View view;
    // A required lookup throws an IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.tvTurnOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_turn_order_remark, "field 'tvTurnOrderRemark'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvComeToWhere = Utils.findRequiredViewAsType(source, R.id.tv_come_to_where, "field 'tvComeToWhere'", TextView.class);
    target.llOrderContain = Utils.findRequiredViewAsType(source, R.id.ll_order_contain, "field 'llOrderContain'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    // The description names both the field and the handler, so a failed lookup says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.iv_shop_call_phone, "field 'ivShopCallPhone' and method 'onViewClicked'");
    target.ivShopCallPhone = Utils.castView(view, R.id.iv_shop_call_phone, "field 'ivShopCallPhone'", ImageView.class);
    view2131296506 = view;
    // The debouncing listener ignores clicks that arrive before the re-enable posted by the
    // previous click has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_call_phone, "field 'ivCustomerCallPhone' and method 'onViewClicked'");
    target.ivCustomerCallPhone = Utils.castView(view, R.id.iv_customer_call_phone, "field 'ivCustomerCallPhone'", ImageView.class);
    view2131296513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.tvCreatOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_order_time, "field 'tvCreatOrderTime'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPossibleSendTime = Utils.findRequiredViewAsType(source, R.id.tv_possible_send_time, "field 'tvPossibleSendTime'", TextView.class);
    // The avatar is bound as the app's own CircleImageView, so the layout must declare that class
    // there and not a plain ImageView.
    target.ivDriverAvater = Utils.findRequiredViewAsType(source, R.id.iv_driver_avater, "field 'ivDriverAvater'", CircleImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_driver_call_phone, "field 'ivDriverCallPhone' and method 'onViewClicked'");
    target.ivDriverCallPhone = Utils.castView(view, R.id.iv_driver_call_phone, "field 'ivDriverCallPhone'", ImageView.class);
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDriverAddress = Utils.findRequiredViewAsType(source, R.id.tv_driver_address, "field 'tvDriverAddress'", TextView.class);
    // Accept and refuse go to the same onViewClicked as the call buttons, so only the handler's id
    // check separates an accept from a refuse.
    view = Utils.findRequiredView(source, R.id.tv_receive_order, "field 'tvReceiveOrder' and method 'onViewClicked'");
    target.tvReceiveOrder = Utils.castView(view, R.id.tv_receive_order, "field 'tvReceiveOrder'", TextView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse_order, "field 'tvRefuseOrder' and method 'onViewClicked'");
    target.tvRefuseOrder = Utils.castView(view, R.id.tv_refuse_order, "field 'tvRefuseOrder'", TextView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The activity gets no field for this row, so the holder
    // field is what unbind uses to reach it.
    view = Utils.findRequiredView(source, R.id.linearlayout_shop_address, "method 'onViewClicked'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearlayout_customer_address, "method 'onViewClicked'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TurnOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so activity code that reads a view after
    // unbind gets null.
    target.tvTurnOrderRemark = null;
    target.tvOrderPrice = null;
    target.tvComeToWhere = null;
    target.llOrderContain = null;
    target.tvDistance = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.ivShopCallPhone = null;
    target.ivCustomerCallPhone = null;
    target.tvCustomerName = null;
    target.tvCustomerAddress = null;
    target.tvOrderRemark = null;
    target.tvCreatOrderTime = null;
    target.tvOrderCode = null;
    target.tvOrderNum = null;
    target.tvPossibleSendTime = null;
    target.ivDriverAvater = null;
    target.tvDriverName = null;
    target.ivDriverCallPhone = null;
    target.tvDriverAddress = null;
    target.tvReceiveOrder = null;
    target.tvRefuseOrder = null;

    // Removing each listener breaks the link from view to listener. Every listener captures
    // target, so without this the views would keep the activity reachable.
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;

    // The base binding is released last, after this class has cleared everything it set.
    super.unbind();
  }
}
