/*
 * Connects DeliveryOrderDetailActivity to its layout: the constructor finds each annotated view by
 * id in the source view and assigns it to the activity's field, and attaches click listeners to
 * the two phone icons that forward to onViewClicked. unbind undoes all of this once, clearing the
 * fields and listeners before passing on to the base binding.
 */
package com.ixrara.runfast.driver.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.base.BaseActivity_ViewBinding;

public class DeliveryOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private DeliveryOrderDetailActivity target;

  /**
   * The two click targets are kept so that unbind can detach their listeners without looking them
   * up again.
   */
  private View shopCallPhoneView;
  private View customerCallPhoneView;

  @UiThread
  public DeliveryOrderDetailActivity_ViewBinding(DeliveryOrderDetailActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryOrderDetailActivity_ViewBinding(final DeliveryOrderDetailActivity target, View source) {
    // The base class binds its own views first; the lookups below then fill this activity's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout or the view is of another type,
    // so a layout change surfaces here at bind time rather than as a later null field.
    target.tvOrderEarn = Utils.findRequiredViewAsType(source, R.id.tv_order_earn, "field 'tvOrderEarn'", TextView.class);
    target.textOrderEarn = Utils.findRequiredViewAsType(source, R.id.text_order_earn, "field 'textOrderEarn'", TextView.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.tvOrderDistanceType = Utils.findRequiredViewAsType(source, R.id.tv_order_distance_type, "field 'tvOrderDistanceType'", TextView.class);
    target.tvOrderSendTime = Utils.findRequiredViewAsType(source, R.id.tv_order_send_time, "field 'tvOrderSendTime'", TextView.class);
    target.ivPaotuiType = Utils.findRequiredViewAsType(source, R.id.iv_paotui_type, "field 'ivPaotuiType'", ImageView.class);
    target.tvPaotuiType = Utils.findRequiredViewAsType(source, R.id.tv_paotui_type, "field 'tvPaotuiType'", TextView.class);
    target.rlFromAddress = Utils.findRequiredViewAsType(source, R.id.rl_from_address, "field 'rlFromAddress'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopMobile = Utils.findRequiredViewAsType(source, R.id.tv_shop_mobile, "field 'tvShopMobile'", TextView.class);
    // The view is fetched untyped first because it serves both as the ImageView field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_shop_call_phone, "field 'ivShopCallPhone' and method 'onViewClicked'");
    target.ivShopCallPhone = Utils.castView(view, R.id.iv_shop_call_phone, "field 'ivShopCallPhone'", ImageView.class);
    shopCallPhoneView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not start two calls; each click forwards the tapped view so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerMobile = Utils.findRequiredViewAsType(source, R.id.tv_customer_mobile, "field 'tvCustomerMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_call_phone, "field 'ivCustomerCallPhone' and method 'onViewClicked'");
    target.ivCustomerCallPhone = Utils.castView(view, R.id.iv_customer_call_phone, "field 'ivCustomerCallPhone'", ImageView.class);
    customerCallPhoneView = view;
    // Same forwarding as the shop icon; both icons share onViewClicked and are told apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvGoodDescription = Utils.findRequiredViewAsType(source, R.id.tv_good_description, "field 'tvGoodDescription'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderWeight = Utils.findRequiredViewAsType(source, R.id.tv_order_weight, "field 'tvOrderWeight'", TextView.class);
    target.llQuSongJianInfo = Utils.findRequiredViewAsType(source, R.id.ll_qu_song_jian_info, "field 'llQuSongJianInfo'", LinearLayout.class);
    target.tvOrderTips = Utils.findRequiredViewAsType(source, R.id.tv_order_tips, "field 'tvOrderTips'", TextView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.tvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tvOrderRemark'", TextView.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    target.tvCreatOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_creat_order_time, "field 'tvCreatOrderTime'", TextView.class);
    target.textOrderNum = Utils.findRequiredViewAsType(source, R.id.text_order_num, "field 'textOrderNum'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderCode'", TextView.class);
    target.tvPossibleSendTime = Utils.findRequiredViewAsType(source, R.id.tv_possible_send_time, "field 'tvPossibleSendTime'", TextView.class);
    target.llPossibleSendTime = Utils.findRequiredViewAsType(source, R.id.ll_possible_send_time, "field 'llPossibleSendTime'", LinearLayout.class);
  }

  /**
   * Calling unbind twice throws IllegalStateException. The target is cleared first so that this
   * check holds even if a later step fails.
   */
  @Override
  public void unbind() {
    DeliveryOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so any use of a bound
    // view after unbind fails with a NullPointerException.
    target.tvOrderEarn = null;
    target.textOrderEarn = null;
    target.tvOrderDistance = null;
    target.tvOrderDistanceType = null;
    target.tvOrderSendTime = null;
    target.ivPaotuiType = null;
    target.tvPaotuiType = null;
    target.rlFromAddress = null;
    target.tvShopName = null;
    target.tvShopAddress = null;
    target.tvShopMobile = null;
    target.ivShopCallPhone = null;
    target.tvCustomerAddress = null;
    target.tvCustomerName = null;
    target.tvCustomerMobile = null;
    target.ivCustomerCallPhone = null;
    target.tvOrderPrice = null;
    target.tvGoodDescription = null;
    target.tvOrderTime = null;
    target.tvOrderType = null;
    target.tvOrderWeight = null;
    target.llQuSongJianInfo = null;
    target.tvOrderTips = null;
    target.llTips = null;
    target.tvOrderRemark = null;
    target.llRemark = null;
    target.tvCreatOrderTime = null;
    target.textOrderNum = null;
    target.tvOrderCode = null;
    target.tvPossibleSendTime = null;
    target.llPossibleSendTime = null;

    // The listeners are removed so the views no longer refer back to the activity through
    // onViewClicked.
    shopCallPhoneView.setOnClickListener(null);
    shopCallPhoneView = null;
    customerCallPhoneView.setOnClickListener(null);
    customerCallPhoneView = null;

    // The base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
