/*
 * Binds a list of delivery orders to RecyclerView rows and turns button taps on a row into server
 * calls. The host supplies a map from order code to OrdersBean plus an ordered list of codes. Each
 * row looks up its code and fills either the errand layout (DeliveryOrderInfo) or the takeaway
 * layout (OrderItem), depending on isPaotui, then shows the action buttons allowed by the tab's
 * OrderStatus name. Taps go through OrderViewHolder.onClick to dialing, detail screens or
 * DriverApi.dealOrder via smoothChangeButtonStatus, whose reply updates the local data and reports
 * REFRESH or ERROR to onRefreshListener. Takeaway detail beans arriving over EventBus are cached
 * and passed on when that order's detail screen opens.
 */
package com.ixrara.runfast.driver.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.DeliveryOrderDetailActivity;
import com.ixrara.runfast.driver.activity.OrderDetailActivity;
import com.ixrara.runfast.driver.activity.TurnOrderActivity;
import com.ixrara.runfast.driver.base.BaseActivity;
import com.ixrara.runfast.driver.common.api.DriverApi;
import com.ixrara.runfast.driver.common.api.MyTextHttpResponseHandler;
import com.ixrara.runfast.driver.common.data.bean.OrderDetailBean;
import com.ixrara.runfast.driver.common.data.event.OrderDetailStoreEvent;
import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.dialog.ConformDialog;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;
import com.ixrara.runfast.driver.module.OrderItem;
import com.ixrara.runfast.driver.module.OrderStatus;
import com.ixrara.runfast.driver.module.OrdersBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The raw RecyclerView.Adapter type is used, so holders are created as OrderViewHolder and cast
 * back in onBindViewHolder.
 */
public class OrderListAdapter extends RecyclerView.Adapter {
    /**
     * Order codes in display order: row i shows the bean stored under element i, and getItemCount
     * is the list's size. Successful grab, pickup and delivery replies remove entries from this
     * same list in place.
     */
    private List<String> orderItemSortList;                                                   //订单标签的排序列表
    private Iterator<String> sortListIterator;
    private Set<String> orderItemSortSet;                                                     //订单标签的去重集合
    private Map<String, Integer> orderItemTagMap;                                             //订单标签的Map
    private Activity context = null;
    private OrderStatus orderStatus;                                                          //订单状态
    /**
     * Keyed by OrderItem.ordercode, as the removals in smoothChangeWaimaiButtonStatus show, and
     * read whenever isPaotui is false.
     */
    private Map<String, OrdersBean> ordersBeanListMap;                                          //外卖订单内容Map
    /**
     * Keyed by DeliveryOrderInfo.orderNo. setOrderItemsMapAndTag stores the same map here and in
     * ordersBeanListMap, so a removal through either field is seen through both.
     */
    private Map<String, OrdersBean> paotuiOrdersBeanListMap;                                  //跑腿订单内容Map
    private List<OrdersBean> ordersBeanList;
    /**
     * Filled only by restoreOrderDetail from EventBus events, keyed by order code, and read when a
     * takeaway row opens its detail screen.
     */
    private Map<String, OrderDetailBean> orderBeanDetailMap;                                  //外卖详情的内容Map
    private Map<String, Integer> tagList;//订单上的TAG
    /**
     * Decides, for every row and every tap, which map is read, which fill method runs and which
     * API types are sent. Only setOrderItemsMapAndTag assigns it, so it stays false after either
     * constructor until that call.
     */
    private boolean isPaotui;
    private int position;
    /**
     * Told REFRESH after a local removal or a successful action, and ERROR when a tap or reply
     * cannot be matched to a loaded order.
     */
    private onRefreshListener mOnRefreshListener;
    private OnOrderRefreshListener mOnOrderCountRefreshListener;

    /**
     * Drops both maps and the code list so getItemCount reports 0 and notifyDataSetChanged empties
     * the list. Replies that arrive later find the maps null and take the ERROR path in the result
     * handlers.
     */
    public void CleanListMap() {
        ordersBeanListMap = null;
        paotuiOrdersBeanListMap = null;
        orderItemSortList = null;
        notifyDataSetChanged();
    }

    /**
     * Replaces all row data in one step. The list is kept by reference, so removals in the result
     * handlers also shorten the caller's list.
     */
    public void setOrderItemsMapAndTag(Map<String, OrdersBean> ordersBeanListMaps, List<String> orderItemSortLists, boolean isPaotui) {
        this.ordersBeanListMap = ordersBeanListMaps;
        this.paotuiOrdersBeanListMap = ordersBeanListMaps;
        this.orderItemSortList = orderItemSortLists;
        this.isPaotui = isPaotui;
        notifyDataSetChanged();
    }

    /**
     * Outcome passed to onRefreshListener.onRef. REFRESH follows a removal or a successful server
     * action. ERROR means a tap or reply could not be tied to a loaded order, or the takeaway
     * handler did not recognise the server message.
     */
    public enum OrderOperation {
        REFRESH,
        UNCHANGED,
        ERROR
    }

    /**
     * 接受orderStatus
     */
    public OrderListAdapter(Activity context, OrderStatus orderStatus) {
        // Registering here means restoreOrderDetail starts receiving OrderDetailStoreEvent posts
        // as soon as the adapter exists.
        this.context = context;
        this.orderStatus = orderStatus;
        EventBus.getDefault().register(this);
        orderBeanDetailMap = new HashMap<>();
        tagList = new HashMap<>();
    }

    /**
     * Only the takeaway map is set here. The errand map and the code list stay null until
     * setOrderItemsMapAndTag, so the list shows no rows until then.
     */
    public OrderListAdapter(Activity context, OrderStatus orderStatus, Map<String, OrdersBean> ordersBeanListMap) {
        this.context = context;
        this.orderStatus = orderStatus;
        this.ordersBeanListMap = ordersBeanListMap;
        EventBus.getDefault().register(this);
        orderBeanDetailMap = new HashMap<>();
        tagList = new HashMap<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_orders root must be a LinearLayout for this cast; OrderViewHolder binds all row
        // views from it.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_orders, parent, false);
        return new OrderViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        // The position picks a code from orderItemSortList, and the code picks a bean from the map
        // that isPaotui selects.
        String orderCode = orderItemSortList.get(position);
        OrdersBean ordersBean;
        if (isPaotui) {
            ordersBean = paotuiOrdersBeanListMap.get(orderCode);
        } else {
            ordersBean = ordersBeanListMap.get(orderCode);
        }
        System.out.println("DistaorderItemSortList  onBindViewHolder:" + orderCode + ",orderItem:" + ordersBeanListMap.size());
        // Only the half of OrdersBean that matches the mode is used. When that half is null, the
        // holder keeps whatever an earlier bind left in its views.
        if (isPaotui) {
            if (ordersBean.deliveryOrderInfo != null) {
                fillPaoTuiView(orderViewHolder, ordersBean.deliveryOrderInfo);
            }
        } else {
            if (ordersBean.orderItem != null) {
                fillWaiMaiView(orderViewHolder, ordersBean.orderItem);
            }
        }

    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Fills a row for an errand order. Recycled holders carry the previous row's texts and
     * visibilities, and only the views set here are reset; tvOrderNum and tvOrderType, for
     * example, are never touched on this path.
     */
    private void fillPaoTuiView(final OrderViewHolder orderViewHolder, final DeliveryOrderInfo deliveryOrderInfo) {
        if (deliveryOrderInfo != null) {
            Log.d("OrderListAdapter", "deliveryOrderInfo: --------------------" + deliveryOrderInfo.toString());
            // Both type branches below set this icon again, so this value is always replaced.
            orderViewHolder.ivOrderType.setImageResource(R.drawable.icon_paotui);
            // The distance is printed as given with an m suffix, unlike the takeaway path, which
            // cuts it at the decimal point.
            orderViewHolder.tvOrderDistance.setText(deliveryOrderInfo.distance + "m");
            orderViewHolder.tvShopName.setText(deliveryOrderInfo.fromName);
            orderViewHolder.tvShopAddress.setText(deliveryOrderInfo.fromAddress);
            orderViewHolder.tvCustomerPhone.setText("电话：" + deliveryOrderInfo.toMobile);

            // Text and click handler are set on every errand row. Whether the label shows is
            // decided only in ShowHidePaoTuiButton, for the pickup and anomaly tabs.
            orderViewHolder.tv_IsCancel.setText("用户已取消订单:请点击选择是否退款");
            orderViewHolder.tv_IsCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isCancelOrder(deliveryOrderInfo);
                }
            });

            // No countdown is shown without a returnTime, or while the order is still in status
            // CREATED.
            if (TextUtils.isEmpty(deliveryOrderInfo.returnTime) || TextUtils.equals("CREATED", deliveryOrderInfo.status)) {
                orderViewHolder.tvRemainingTime.setVisibility(View.GONE);
            } else {
                orderViewHolder.tvRemainingTime.setVisibility(View.VISIBLE);
                // returnTime is a count of minutes held as a string. A value of 10 or less, such
                // as "8", turns the text red_dot, while "25" uses text_43a9f3. A non-numeric value
                // makes Integer.valueOf throw NumberFormatException.
                if (Integer.valueOf(deliveryOrderInfo.returnTime) <= 10) {
                    orderViewHolder.tvRemainingTime.setTextColor(ContextCompat.getColor(context, R.color.red_dot));
                } else {
                    orderViewHolder.tvRemainingTime.setTextColor(ContextCompat.getColor(context, R.color.text_43a9f3));
                }
                // A negative value means the order is overdue. For "-7", substring(1) drops the
                // sign and the text reads over_time + "7" + minute, while "12" reads
                // remaining_time + "12" + minute.
                if (Integer.valueOf(deliveryOrderInfo.returnTime) < 0) {
                    String substring = deliveryOrderInfo.returnTime.substring(1);
                    orderViewHolder.tvRemainingTime.setText(context.getString(R.string.over_time) + substring + context.getString(R.string.minute));
                } else {
                    orderViewHolder.tvRemainingTime.setText(context.getString(R.string.remaining_time) + deliveryOrderInfo.returnTime + context.getString(R.string.minute));
                }
            }
            // null leaves the sender's name without a title, 0 gives 女士 and any other value gives
            // 先生. The takeaway path treats null as 先生 instead.
            String fromGender = "";
            if (deliveryOrderInfo.fromgender == null) {
                fromGender = "";
            } else if (deliveryOrderInfo.fromgender == 0) {
                fromGender = "女士";
            } else {
                fromGender = "先生";
            }
            // DAIGOU orders hide the shop call button. The shop block and distance show only when
            // fromType is SPECIFIED, and otherwise tvNearBy shows in their place.
            if (TextUtils.equals(deliveryOrderInfo.type, "DAIGOU")) {
                orderViewHolder.ivShopCallPhone.setVisibility(View.GONE);
                orderViewHolder.ivOrderType.setImageResource(R.drawable.icon_paotui_daigou);
                orderViewHolder.rlShop.setVisibility(TextUtils.equals(deliveryOrderInfo.fromType, "SPECIFIED") ? View.VISIBLE : View.GONE);
                orderViewHolder.tvNearBy.setVisibility(TextUtils.equals(deliveryOrderInfo.fromType, "SPECIFIED") ? View.GONE : View.VISIBLE);
                orderViewHolder.llDistance.setVisibility(TextUtils.equals(deliveryOrderInfo.fromType, "SPECIFIED") ? View.VISIBLE : View.GONE);
            } else {//帮我取送件
                orderViewHolder.ivShopCallPhone.setVisibility(View.VISIBLE);
                orderViewHolder.tvShopAddress.setVisibility(View.VISIBLE);
                // For pickup-and-delivery orders the name line shows fromAddress and the address
                // line shows fromName plus the sender's title. This overwrites both texts set at
                // the top of this method.
                orderViewHolder.tvShopName.setText(deliveryOrderInfo.fromAddress);
                orderViewHolder.ivOrderType.setImageResource(R.drawable.icon_paotui_qusongjian);
                orderViewHolder.rlShop.setVisibility(View.VISIBLE);
                orderViewHolder.tvNearBy.setVisibility(View.GONE);
                orderViewHolder.tvShopAddress.setText(deliveryOrderInfo.fromName + "  " + fromGender);
                orderViewHolder.llDistance.setVisibility(View.VISIBLE);
            }
            String gender = "";
            if (deliveryOrderInfo.gender == null) {
                gender = "";
            } else if (deliveryOrderInfo.gender == 0) {
                gender = "女士";
            } else {
                gender = "先生";
            }
            orderViewHolder.tvCustomerName.setText(deliveryOrderInfo.toName + "  " + gender);
            orderViewHolder.tvCustomerAddress.setText(deliveryOrderInfo.toAddress);
            // The number is stored as a tag, but onClick dials from the bean, not from this tag.
            orderViewHolder.ivCustomerCallPhone.setTag(deliveryOrderInfo.toMobile);
            orderViewHolder.tvCreatOrderTime.setText(deliveryOrderInfo.createTime);
            orderViewHolder.tvOrderCode.setText(deliveryOrderInfo.orderNo);
            // The tips row hides for a null or zero tip. compareTo is used so that 0.00 also
            // counts as zero, which BigDecimal.equals would not accept.
            orderViewHolder.llTips.setVisibility(deliveryOrderInfo.tip == null || deliveryOrderInfo.tip.compareTo(BigDecimal.ZERO) == 0 ? View.GONE : View.VISIBLE);
            // The tip is divided by 100 for display, so a tip of 250 shows as 2.5元. Division by
            // 100 always terminates, so divide needs no rounding mode here.
            orderViewHolder.tvorderTips.setText((deliveryOrderInfo.tip == null ? 0 : deliveryOrderInfo.tip.divide(new BigDecimal(100))) + "元");
            orderViewHolder.tvRemark.setVisibility(TextUtils.isEmpty(deliveryOrderInfo.remark) ? View.GONE : View.VISIBLE);
            orderViewHolder.tvCustomerRemark.setVisibility(TextUtils.isEmpty(deliveryOrderInfo.remark) ? View.GONE : View.VISIBLE);
            orderViewHolder.tvCustomerRemark.setText(deliveryOrderInfo.remark);
            // The warning line is always hidden for errand orders.
            orderViewHolder.tvWarning.setVisibility(View.GONE);

            // Which action buttons show depends on the tab's OrderStatus name, not on the order's
            // own status.
            ShowHidePaoTuiButton(orderViewHolder, deliveryOrderInfo);
            // overTime is shown as-is in the expected-delivery row when present; otherwise the row
            // hides.
            if (!TextUtils.isEmpty(deliveryOrderInfo.overTime)) {
                orderViewHolder.llPossibleSendTime.setVisibility(View.VISIBLE);
                orderViewHolder.tvPossibleSendTime.setText(deliveryOrderInfo.overTime);
            } else {
                orderViewHolder.llPossibleSendTime.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Asks the driver to accept or reject the customer's cancellation of an errand order. The
     * confirm button sends 2 and the cancel button sends 3 to DriverApi.isCancelOrder, each for
     * this order's id.
     */
    private void isCancelOrder(DeliveryOrderInfo deliveryOrderInfo) {
        int orderStatus = deliveryOrderInfo.isCancel;
        final String id = deliveryOrderInfo.id;
        ConformDialog dialog = new ConformDialog(context);
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog
                .setTitleText("退款申请")
                .setContentText("是否同意,请点击选择")
                .setConfirmText("同意")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sDialog) {
                        // On a success reply with a listener set, the list is refreshed, the
                        // dialog closes and msg is toasted. Any other reply, including success
                        // with no listener, only toasts msg and leaves the dialog open. getString
                        // throws JSONException when msg is absent, which is caught and printed.
                        DriverApi.isCancelOrder(id, 2, new MyTextHttpResponseHandler() {
                            @Override
                            public void onResponse(int statusCode, Header[] headers, String responseString) {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseString);
                                    if (mOnRefreshListener != null && jsonObject.optBoolean("success")) {
                                        mOnRefreshListener.onRef(OrderOperation.REFRESH);
                                        sDialog.dismiss();
                                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // A transport failure does nothing, so the dialog stays open for
                            // another try.
                            @Override
                            public void onFailResponse() {
                            }
                        });
                    }
                })
                .setCancelText("不同意")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(final SweetAlertDialog sweetAlertDialog) {
                        // Same handling as the accept button, with code 3 instead of 2.
                        DriverApi.isCancelOrder(id, 3, new MyTextHttpResponseHandler() {
                            @Override
                            public void onResponse(int statusCode, Header[] headers, String responseString) {
                                try {
                                    Log.d("OrderListAdapter", "deliveryOrderInfo 取消 id: --------------------" + id);

                                    JSONObject jsonObject = new JSONObject(responseString);
                                    if (mOnRefreshListener != null && jsonObject.optBoolean("success")) {
                                        mOnRefreshListener.onRef(OrderOperation.REFRESH);
                                        Log.d("OrderListAdapter", "deliveryOrderInfo 取消 id: --------------------" + jsonObject.getString("msg"));
                                        sweetAlertDialog.dismiss();
                                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailResponse() {
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Fills a row for a takeaway order. The shop block, its address and its call button are forced
     * visible first, because an errand DAIGOU row may have hidden them in this recycled holder.
     */
    private void fillWaiMaiView(OrderViewHolder orderViewHolder, OrderItem orderItem) {
        if (orderItem != null) {
            Log.d("OrderListAdapter", "外卖orderItem  : --------------------" + orderItem.toString());
            orderViewHolder.rlShop.setVisibility(View.VISIBLE);
            orderViewHolder.tvShopAddress.setVisibility(View.VISIBLE);
            orderViewHolder.ivShopCallPhone.setVisibility(View.VISIBLE);
            orderViewHolder.tvOrderNum.setText(orderItem.ordernumber);

            // booked == 1 marks a reservation: the type text with the booked clock time replaces
            // the icon.
            if (orderItem.booked != null && orderItem.booked == 1) {//如果是预定单
                orderViewHolder.ivOrderType.setVisibility(View.GONE);
                orderViewHolder.tvOrderType.setVisibility(View.VISIBLE);
                // substring(11, 16) takes characters 11 to 15, which for a bookTime shaped like
                // yyyy-MM-dd HH:mm:ss is the HH:mm part. A shorter string throws
                // StringIndexOutOfBoundsException.
                Log.d("OrderListAdapter", "fillWaiMaiView: ---------->" + orderItem.bookTime.substring(11, 16));
                orderViewHolder.tvOrderType.setText("预定:" + orderItem.bookTime.substring(11, 16));
                // The countdown block below overwrites this text whenever returnTime is present
                // and status is at least 1.
                orderViewHolder.tvRemainingTime.setText(orderItem.bookTime.substring(11, 16));
            } else {
                orderViewHolder.ivOrderType.setVisibility(View.VISIBLE);
                orderViewHolder.tvOrderType.setVisibility(View.GONE);
                orderViewHolder.ivOrderType.setImageResource(R.drawable.icon_waimai);
            }

            // The distance is cut at the first decimal point, not rounded, so "1234.9" shows as
            // 1234m. A null distance shows empty text.
            if (orderItem.distance != null) {
                orderViewHolder.tvOrderDistance.setText((orderItem.distance.contains(".") ?
                        orderItem.distance.substring(0, orderItem.distance.indexOf(".")) :
                        orderItem.distance) + "m");
            } else {
                orderViewHolder.tvOrderDistance.setText("");
            }

            // An empty returnTime or a status below 1 hides the countdown.
            if (TextUtils.isEmpty(orderItem.returnTime) || orderItem.status < 1) {
                orderViewHolder.tvRemainingTime.setVisibility(View.GONE);
            } else {
                orderViewHolder.tvRemainingTime.setVisibility(View.VISIBLE);
                // Status 5 turns red_dot at 5 minutes or less, and every other status at 10. A
                // returnTime of "7" therefore uses text_43a9f3 at status 5 and red_dot otherwise.
                if (orderItem.status == 5) {
                    if (Integer.valueOf(orderItem.returnTime) <= 5) {
                        orderViewHolder.tvRemainingTime.setTextColor(ContextCompat.getColor(context, R.color.red_dot));
                    } else {
                        orderViewHolder.tvRemainingTime.setTextColor(ContextCompat.getColor(context, R.color.text_43a9f3));
                    }
                } else {
                    if (Integer.valueOf(orderItem.returnTime) <= 10) {
                        orderViewHolder.tvRemainingTime.setTextColor(ContextCompat.getColor(context, R.color.red_dot));
                    } else {
                        orderViewHolder.tvRemainingTime.setTextColor(ContextCompat.getColor(context, R.color.text_43a9f3));
                    }
                }
                // A negative value is overdue and is formatted as on the errand path: "-3" becomes
                // over_time + "3" + minute.
                if (Integer.valueOf(orderItem.returnTime) < 0) {
                    String substring = orderItem.returnTime.substring(1);
                    orderViewHolder.tvRemainingTime.setText(context.getString(R.string.over_time) + substring + context.getString(R.string.minute));
                } else {
                    orderViewHolder.tvRemainingTime.setText(context.getString(R.string.remaining_time) + orderItem.returnTime + context.getString(R.string.minute));
                }
            }
            orderViewHolder.tvShopName.setText(orderItem.businessname);
            orderViewHolder.tvShopAddress.setText(orderItem.businessaddr);
            orderViewHolder.ivShopCallPhone.setVisibility(View.VISIBLE);
            // The business number is stored as a tag, but the tap handler dials from the bean.
            orderViewHolder.ivShopCallPhone.setTag(orderItem.businessmobile);


            String gender = "";
            // Unlike the errand path, a missing gender defaults to 先生.
            if (orderItem.userAddressGender == null) {
                gender = "先生";
            } else if (orderItem.userAddressGender == 0) {
                gender = "女士";
            } else {
                gender = "先生";
            }
            orderViewHolder.tvCustomerName.setText(orderItem.username + "  " + gender);
            // Codes starting with "n" show userphone and others show usermobile. onClick makes the
            // same choice when dialing, while the customer call button's tag always holds
            // userphone.
            orderViewHolder.tvCustomerPhone.setText(orderItem.ordercode.startsWith("n") ? "电话：" + orderItem.userphone : "电话：" + orderItem.usermobile);
            // useraddress and address are joined with no separator.
            orderViewHolder.tvCustomerAddress.setText(orderItem.useraddress + orderItem.address);
            orderViewHolder.ivCustomerCallPhone.setTag(orderItem.userphone);
            orderViewHolder.tvCreatOrderTime.setText(orderItem.paytime);
            orderViewHolder.tvOrderCode.setText(orderItem.ordercode);
            if (!TextUtils.isEmpty(orderItem.content)) {
                orderViewHolder.tvRemark.setVisibility(View.VISIBLE);
                orderViewHolder.tvCustomerRemark.setVisibility(View.VISIBLE);
                orderViewHolder.tvCustomerRemark.setText(orderItem.content);
            } else {
                orderViewHolder.tvRemark.setVisibility(View.GONE);
                orderViewHolder.tvCustomerRemark.setVisibility(View.GONE);
            }
            // The warning shows only for status 1. An order with iscancel == 1 forces it visible
            // with the cancellation text, whatever its status.
            orderViewHolder.tvWarning.setVisibility(orderItem.status != 1 ? View.GONE : View.VISIBLE);
            orderViewHolder.tvWarning.setText(context.getString(R.string.warning));
            if (orderItem.iscancel != null && orderItem.iscancel == 1) {
                orderViewHolder.tvWarning.setVisibility(View.VISIBLE);
                orderViewHolder.tvWarning.setText(context.getString(R.string.warning_cancel));
            }
            // Tips are always hidden for takeaway orders.
            orderViewHolder.llTips.setVisibility(View.GONE);
            ShowHideWaiMaiButton(orderViewHolder, orderItem);
        }
    }


    /**
     * Chooses the action buttons for an errand row from the tab's name. It compares the name with
     * string resources, except for the anomaly tab, which is matched by its literal text. A name
     * that matches none of the four leaves the buttons as the recycled holder last had them.
     */
    private void ShowHidePaoTuiButton(OrderViewHolder orderViewHolder, final DeliveryOrderInfo deliveryOrderInfo) {
        if (TextUtils.equals(orderStatus.name, context.getString(R.string.new_order))) {//全部和新单
            orderViewHolder.tvGrabOrder.setVisibility(View.VISIBLE);
            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            orderViewHolder.tvOrderSign.setVisibility(View.GONE);
            orderViewHolder.tvSendOrder.setVisibility(View.GONE);
            orderViewHolder.tvGetOrderGoods.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderStatus.name, context.getString(R.string.wait_get_goods))) {//待取货
            // In the pickup tab, a canceled value equal to the string "true" hides the pickup
            // button and shows the cancellation prompt instead.
            orderViewHolder.tvGetOrderGoods.setVisibility(TextUtils.equals(deliveryOrderInfo.canceled, "true") ? View.GONE : View.VISIBLE);
            Log.d("ShowHidePaoTuiButton", "deliveryOrderInfo.canceled:-------------------------- " + deliveryOrderInfo.canceled);
            orderViewHolder.tv_IsCancel.setVisibility(View.VISIBLE);
            orderViewHolder.tv_IsCancel.setVisibility(TextUtils.equals(deliveryOrderInfo.canceled, "true") ? View.VISIBLE : View.GONE);

            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            orderViewHolder.tvOrderSign.setVisibility(View.GONE);
            orderViewHolder.tvGrabOrder.setVisibility(View.GONE);
            orderViewHolder.tvSendOrder.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderStatus.name, context.getString(R.string.wait_send_goods))) {//待配送
            orderViewHolder.tvSendOrder.setVisibility(View.VISIBLE);
            orderViewHolder.tvGrabOrder.setVisibility(View.GONE);
            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            orderViewHolder.tvOrderSign.setVisibility(View.GONE);
            orderViewHolder.tvGetOrderGoods.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderStatus.name, "异常单")) {//错误单
            orderViewHolder.tv_IsCancel.setVisibility(View.VISIBLE);
            orderViewHolder.tvSendOrder.setVisibility(View.GONE);
            orderViewHolder.tvGrabOrder.setVisibility(View.GONE);
            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            orderViewHolder.tvOrderSign.setVisibility(View.GONE);
            orderViewHolder.tvGetOrderGoods.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        }
        Log.d("OrderListAdapter", "ShowHidePaoTuiButton: ----------------->" + orderStatus.name);

    }

    /**
     * Same tab-based selection for takeaway rows, plus the sign-in button, which hides once
     * shoppersign is "1".
     */
    private void ShowHideWaiMaiButton(OrderViewHolder orderViewHolder, OrderItem orderItem) {

        if (TextUtils.equals(orderStatus.name, context.getString(R.string.new_order))) {//全部和新单
            orderViewHolder.tvGrabOrder.setVisibility(View.VISIBLE);
            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            orderViewHolder.tvOrderSign.setVisibility(View.GONE);
            orderViewHolder.tvSendOrder.setVisibility(View.GONE);
            orderViewHolder.tvGetOrderGoods.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderStatus.name, context.getString(R.string.wait_get_goods))) {//待取货
            // iscancel 1 hides pickup and sign-in, and 3 behaves like null and shows them. Any
            // other value leaves both views as the holder last had them.
            if (orderItem.iscancel != null) {
                switch (orderItem.iscancel) {
                    case 1:
                        orderViewHolder.tvGetOrderGoods.setVisibility(View.GONE);
                        orderViewHolder.tvOrderSign.setVisibility(View.GONE);
                        break;
                    case 3:
                        orderViewHolder.tvOrderSign.setVisibility(TextUtils.equals(orderItem.shoppersign, "1") ? View.GONE : View.VISIBLE);
                        orderViewHolder.tvGetOrderGoods.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            } else {
                orderViewHolder.tvOrderSign.setVisibility(TextUtils.equals(orderItem.shoppersign, "1") ? View.GONE : View.VISIBLE);
                orderViewHolder.tvGetOrderGoods.setVisibility(View.VISIBLE);
            }
            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            orderViewHolder.tvGrabOrder.setVisibility(View.GONE);
            orderViewHolder.tvSendOrder.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderStatus.name, context.getString(R.string.wait_send_goods))) {//待配送
            orderViewHolder.tvSendOrder.setVisibility(View.VISIBLE);
            orderViewHolder.tvGrabOrder.setVisibility(View.GONE);
            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            orderViewHolder.tvOrderSign.setVisibility(View.GONE);
            orderViewHolder.tvGetOrderGoods.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        } else if (TextUtils.equals(orderStatus.name, "异常单")) {//错误单
            // Only iscancel 1 or null changes pickup and sign-in here; any other iscancel value
            // leaves them as they were.
            orderViewHolder.tvTurnOrder.setVisibility(View.GONE);
            if (orderItem.iscancel != null) {
                if (orderItem.iscancel == 1) {
                    orderViewHolder.tvGetOrderGoods.setVisibility(View.GONE);
                    orderViewHolder.tvOrderSign.setVisibility(View.GONE);
                }
            } else {
                orderViewHolder.tvOrderSign.setVisibility(TextUtils.equals(orderItem.shoppersign, "1") ? View.GONE : View.VISIBLE);
                orderViewHolder.tvGetOrderGoods.setVisibility(View.VISIBLE);
            }
            orderViewHolder.tvGrabOrder.setVisibility(View.GONE);
            orderViewHolder.tvSendOrder.setVisibility(View.GONE);
            orderViewHolder.llTurnOrder.setVisibility(View.GONE);
        }
        // The expected-delivery row is set after the tab logic in every case, from distime.
        if (!TextUtils.isEmpty(orderItem.distime)) {
            orderViewHolder.llPossibleSendTime.setVisibility(View.VISIBLE);
            orderViewHolder.tvPossibleSendTime.setText(orderItem.distime);
        } else {
            orderViewHolder.llPossibleSendTime.setVisibility(View.GONE);
        }
        Log.d("OrderListAdapter", "ShowHideWaiMaiButton: ----------------->" + orderStatus.name);
    }

    @Override
    public int getItemCount() {
        // A null list, as after CleanListMap or the first constructor, gives zero rows, so
        // onBindViewHolder is never asked for a position.
        return orderItemSortList == null ? 0 : orderItemSortList.size();
    }

    /**
     * Without this listener, success replies in smoothChangeButtonStatus are handled like failures
     * and no order is removed locally.
     */
    public void setOnRefreshListener(onRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    public void setOnOrderRefreshListener(OnOrderRefreshListener mOnRefreshListener) {
        this.mOnOrderCountRefreshListener = mOnRefreshListener;
    }

    /**
     * Receives the outcome of taps and server replies that the adapter handles.
     */
    public interface onRefreshListener {
        void onRef(OrderOperation orderOperation);
    }

    public interface OnOrderRefreshListener {
        void onRefreshCount();
    }

    /**
     * Inner, non-static class so that onClick can read the adapter's maps, code list and isPaotui
     * for the holder's current position.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_to_order_detail)
        LinearLayout llToOrderDetail;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_near_by)
        TextView tvNearBy;
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.tv_remaining_time)
        TextView tvRemainingTime;
        @BindView(R.id.tv_order_distance)
        TextView tvOrderDistance;
        @BindView(R.id.rl_shop)
        RelativeLayout rlShop;
        @BindView(R.id.tv_shop_name)
        TextView tvShopName;
        @BindView(R.id.tv_shop_address)
        TextView tvShopAddress;
        @BindView(R.id.iv_shop_call_phone)
        ImageView ivShopCallPhone;
        @BindView(R.id.tv_customer_address)
        TextView tvCustomerAddress;
        @BindView(R.id.tv_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.tv_customer_userphone)
        TextView tvCustomerPhone;
        @BindView(R.id.ll_tips)
        LinearLayout llTips;
        @BindView(R.id.tv_order_tips)
        TextView tvorderTips;
        @BindView(R.id.tv_warning)
        TextView tvWarning;
        @BindView(R.id.text_remark)
        TextView tvRemark;
        @BindView(R.id.tv_customer_remark)
        TextView tvCustomerRemark;
        @BindView(R.id.iv_customer_call_phone)
        ImageView ivCustomerCallPhone;
        @BindView(R.id.tv_creat_order_time)
        TextView tvCreatOrderTime;
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;
        @BindView(R.id.tv_possible_send_time)
        TextView tvPossibleSendTime;
        @BindView(R.id.ll_possible_send_time)
        LinearLayout llPossibleSendTime;
        @BindView(R.id.ll_turn_order)
        LinearLayout llTurnOrder;
        @BindView(R.id.tv_iscancle)
        TextView tv_IsCancel;
        @BindView(R.id.tv_turn_order)
        TextView tvTurnOrder;
        @BindView(R.id.tv_order_sign)
        TextView tvOrderSign;
        @BindView(R.id.tv_get_order_goods)
        TextView tvGetOrderGoods;
        @BindView(R.id.tv_grab_order)
        TextView tvGrabOrder;
        @BindView(R.id.tv_send_order)
        TextView tvSendOrder;

        OrderViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills every field above from this row and wires the eight click ids
            // to onClick. The returned Unbinder is not kept.
            ButterKnife.bind(this, view);
            System.out.println("orderlistonClick -------OrderViewHolder-->:" + view.getTag());

        }

        /**
         * All eight ids arrive here and are told apart by view id. The bean is looked up again
         * from the current position, not captured at bind time, so it reflects removals made since
         * the row was bound.
         */
        @OnClick({R.id.ll_to_order_detail, R.id.iv_shop_call_phone, R.id.iv_customer_call_phone, R.id.tv_grab_order, R.id.tv_turn_order, R.id.tv_order_sign, R.id.tv_get_order_goods, R.id.tv_send_order})
        public void onClick(final View view) {
            // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or before
            // a pending layout settles; such taps are ignored.
            if (getAdapterPosition() >= 0) {
                String orderCode = orderItemSortList.get(getAdapterPosition());
                final OrdersBean ordersBean;
                if (isPaotui) {
                    ordersBean = paotuiOrdersBeanListMap.get(orderCode);
                } else {
                    ordersBean = ordersBeanListMap.get(orderCode);
                }
                // If the order has left the map but its code is still in the list, the host is
                // told ERROR when a refresh listener is set.
                if (ordersBean == null) {
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRef(OrderOperation.ERROR);
                    }
                    return;
                }
                System.out.println("orderlistonClick -------onClick-->:" + getAdapterPosition() + ",orderCode-->" + orderCode);

                switch (view.getId()) {
                    case R.id.iv_customer_call_phone://拨打用户电话
                        // Dials the customer. Errand rows use toMobile, and takeaway rows use
                        // userphone for codes starting with "n" and usermobile otherwise.
                        Intent data = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (isPaotui ? ordersBean.deliveryOrderInfo.toMobile : (ordersBean.orderItem.ordercode.startsWith("n") ? ordersBean.orderItem.userphone : ordersBean.orderItem.usermobile))));
                        // ACTION_CALL needs the CALL_PHONE permission. Without it the tap does
                        // nothing, and no permission request is made.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(data);
                        }
                        break;
                    case R.id.iv_shop_call_phone://拨打商家电话
                        // The shop's number is fromPhone for errands and businessmobile for
                        // takeaway orders.
                        Intent shopData = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + (isPaotui ? ordersBean.deliveryOrderInfo.fromPhone : ordersBean.orderItem.businessmobile)));
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            context.startActivity(shopData);
                        }
                        break;
                    case R.id.ll_to_order_detail://去订单详情
                        if (isPaotui) {
                            // Both detail screens get the order id under "driver" and the tab's
                            // status_type under "ORDERSTATUS".
                            Intent intent = new Intent(context, DeliveryOrderDetailActivity.class);
                            intent.putExtra("driver", ordersBean.deliveryOrderInfo.id);
                            intent.putExtra("ORDERSTATUS", orderStatus.status_type);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, OrderDetailActivity.class);
                            intent.putExtra("driver", ordersBean.orderItem.id);
                            intent.putExtra("ORDERSTATUS", orderStatus.status_type);
                            System.out.println("orderBeanDetailMap.get(ordersBean." + ordersBean.orderItem.ordercode + "ordersBean size:" + orderBeanDetailMap.size() + ",");
                            // A detail bean cached by restoreOrderDetail for this code is added as
                            // "ORDERSTORE"; without one, only the id and status are sent.
                            if (orderBeanDetailMap.get(ordersBean.orderItem.ordercode) != null) {
                                intent.putExtra("ORDERSTORE", orderBeanDetailMap.get(ordersBean.orderItem.ordercode));
                            }
                            context.startActivity(intent);
                        }
                        break;
                    case R.id.tv_get_order_goods://商家确认，取货
                        // Pickup sends the errand or takeaway take type, and
                        // smoothChangeButtonStatus handles the reply.
                        if (isPaotui) {
                            smoothChangeButtonStatus(ordersBean, DriverApi.PAOTUI_TAKE, isPaotui);
                        } else {
                            smoothChangeButtonStatus(ordersBean, DriverApi.WAIMAI_TAKE, isPaotui);
                        }
                        break;
                    case R.id.tv_grab_order://抢单
                        smoothChangeButtonStatus(ordersBean, isPaotui ? DriverApi.PAOTUI_FIGHT : DriverApi.ORDER_FIGHT, isPaotui);
                        break;
                    case R.id.tv_order_sign://签到
                        // Sign-in exists only for takeaway orders; on errand rows this tap does
                        // nothing.
                        if (!isPaotui) {
                            smoothChangeButtonStatus(ordersBean, DriverApi.SHOPPER_SIGN, isPaotui);
                            animation(view);
                        }

                        break;
                    case R.id.tv_send_order://送达
                        // Delivery needs confirmation: only the positive button sends the arrived
                        // action, and the negative button just closes the dialog.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                        dialog.setTitle("送达");
                        dialog.setMessage("是否确认送达");
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                smoothChangeButtonStatus(ordersBean, isPaotui ? DriverApi.PAOTUI_ARRIVED : DriverApi.ORDER_ARRIVED, isPaotui);
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });

                        dialog.show();
                        break;
                    case R.id.tv_turn_order://转单
                        // Transfer is takeaway-only and opens TurnOrderActivity with the order id
                        // and code.
                        if (!isPaotui) {
                            Intent turnIntent = new Intent(context, TurnOrderActivity.class);
                            turnIntent.putExtra("driver", ordersBean.orderItem.id);
                            turnIntent.putExtra("code", ordersBean.orderItem.ordercode);
                            context.startActivity(turnIntent);
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    private void animation(View view) {
    }

    /**
     * Calls getOrderGoods with a wait dialog shown until a reply or failure arrives. The context
     * must be a BaseActivity for these casts. Every parsed reply toasts msg, and REFRESH follows
     * only a success with a listener set.
     */
    private void requestGetOrderGoods(final String orderId, final String type) {
        ((BaseActivity) context).showWaitDialog();
        DriverApi.getOrderGoods(orderId, type, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                ((BaseActivity) context).hideWaitDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    ToastUtil.showToast(jsonObject.optString("msg"));
                    if (mOnRefreshListener != null && jsonObject.optBoolean("success")) {
                        mOnRefreshListener.onRef(OrderOperation.REFRESH);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse() {
                ((BaseActivity) context).hideWaitDialog();
            }
        });
    }

    /**
     * 外卖操作
     */
    private void requestDealOrder(final String id, final String type) {
        ((BaseActivity) context).showWaitDialog();
        // Same wait-dialog handling for a takeaway action. A success toasts msg if non-empty,
        // while a failure toasts each of msg, errormsg and errorMsg that is present, so one reply
        // can show up to three toasts.
        DriverApi.dealOrder(id, type, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                ((BaseActivity) context).hideWaitDialog();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    if (mOnRefreshListener != null && jsonObject.optBoolean("success")) {
                        if (!jsonObject.optString("msg").isEmpty()) {
                            if (jsonObject.optString("msg").equals("签到成功")) {
                            }
                        }

                        if (!jsonObject.optString("msg").isEmpty()) {
                            switch (jsonObject.optString("msg")) {
                                case "抢单成功":

                                    break;
                                default:
                                    break;
                            }
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                    } else {
                        if (!jsonObject.optString("msg").isEmpty()) {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                        }
                        if (!jsonObject.optString("errormsg").isEmpty()) {
                            ToastUtil.showToast(jsonObject.optString("errormsg"));
                        }
                        if (!jsonObject.optString("errorMsg").isEmpty()) {
                            ToastUtil.showToast(jsonObject.optString("errorMsg"));
                        }
                    }
                    // This runs whether or not the request succeeded, whenever a listener is set.
                    if (mOnRefreshListener != null) {
                        mOnRefreshListener.onRef(OrderOperation.REFRESH);
                    }
                    System.out.println("mOnRefreshListener:" + position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailResponse() {

                ((BaseActivity) context).hideWaitDialog();

            }
        });
    }

    /**
     * Sends one order action through dealOrder using the errand id or the takeaway id, then routes
     * the reply. A success with a listener and a non-empty msg passes msg to the errand or
     * takeaway handler, which updates the local data. Every other parsed reply toasts its messages
     * and reports ERROR through the takeaway handler. The context must be a BaseActivity.
     */
    private void smoothChangeButtonStatus(final OrdersBean ordersBean, final String type, final boolean isPaotui) {

        DriverApi.dealOrder(isPaotui ? ordersBean.deliveryOrderInfo.id : ordersBean.orderItem.id, type, new MyTextHttpResponseHandler() {
            @Override
            public void onResponse(int statusCode, Header[] headers, String responseString) {
                ((BaseActivity) context).hideWaitDialog();
                Integer tagPosition = tagList.get(isPaotui ? ordersBean.deliveryOrderInfo.orderNo : ordersBean.orderItem.ordercode);
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Both conditions are tested together, so a success reply is treated like a
                    // failure when no listener is set.
                    if (mOnRefreshListener != null && jsonObject.optBoolean("success")) {
                        System.out.println("tagList position :" + tagPosition);
                        String msg = jsonObject.optString("msg");
                        // A success with an empty msg changes nothing locally; only the
                        // notifyDataSetChanged below runs.
                        if (!msg.isEmpty()) {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                            if (isPaotui) {
                                smoothChangePaotuiButtonStatus(msg, ordersBean.deliveryOrderInfo);
                            } else {
                                smoothChangeWaimaiButtonStatus(msg, ordersBean.orderItem);
                            }
                        }
                    } else {
                        System.out.println("tagList position :" + position);

                        if (!jsonObject.optString("msg").isEmpty()) {
                            ToastUtil.showToast(jsonObject.optString("msg"));
                            // Passing a null OrderItem makes the handler report ERROR. If msg,
                            // errormsg and errorMsg are all present, the listener gets ERROR three
                            // times for one reply.
                            smoothChangeWaimaiButtonStatus("msg", null);
                        }
                        if (!jsonObject.optString("errormsg").isEmpty()) {
                            ToastUtil.showToast(jsonObject.optString("errormsg"));
                            smoothChangeWaimaiButtonStatus("errormsg", null);
                        }
                        if (!jsonObject.optString("errorMsg").isEmpty()) {
                            ToastUtil.showToast(jsonObject.optString("errorMsg"));
                            smoothChangeWaimaiButtonStatus("errorMsg", null);
                        }
                    }
                    // Runs after every parsed reply, success or not, and redraws the rows from the
                    // possibly shortened list.
                    notifyDataSetChanged();
                    System.out.println("mOnRefreshListener:" + position + " orderItem.shoppersign :");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A transport failure only hides the wait dialog: no toast, no listener call and no
            // redraw.
            @Override
            public void onFailResponse() {

                ((BaseActivity) context).hideWaitDialog();
            }
        });
    }

    /**
     * The msg strings are matched exactly, including the trailing "!" on some of them. Any server
     * message that does not match exactly falls through to ERROR, and so does a reply that comes
     * after the list was cleared. A failure with no refresh listener set tells no one.
     */
    private void smoothChangeWaimaiButtonStatus(String msg, OrderItem orderItem) {
        if (orderItem == null || ordersBeanListMap == null){
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRef(OrderOperation.ERROR);
            }
            return;
        }
        // A successful grab, pickup or delivery removes the order from both the map and the code
        // list, so the rows after it move up one position on the next redraw.
        switch (msg) {
            case "抢单成功":
                new StringBuffer();
                // List.remove(Object) is used here, so the code is matched by equals rather than
                // taken as an index.
                ordersBeanListMap.remove(orderItem.ordercode);
                orderItemSortList.remove(orderItem.ordercode);
                mOnRefreshListener.onRef(OrderOperation.REFRESH);
                break;
            case "签到成功!":
                System.out.println("签到:" + position + ",orderItem shoppsign:" + orderItem.shoppersign);
                // A sign-in success marks the stored bean as signed, so ShowHideWaiMaiButton hides
                // the sign-in button on the redraw. The map entry must still exist, or this line
                // throws NullPointerException.
                ordersBeanListMap.get(orderItem.ordercode).orderItem.shoppersign = "1";
                System.out.println("签到:" + position + ",orderItem shoppsign:" + orderItem.shoppersign);
                notifyDataSetChanged();
                break;
            case "取货成功":
                tagList.remove(orderItem.ordercode);
                ordersBeanListMap.remove(orderItem.ordercode);
                orderItemSortList.remove(orderItem.ordercode);
                mOnRefreshListener.onRef(OrderOperation.REFRESH);

                break;
            case "配送成功!":
                tagList.remove(orderItem.ordercode);
                ordersBeanListMap.remove(orderItem.ordercode);
                orderItemSortList.remove(orderItem.ordercode);
                mOnRefreshListener.onRef(OrderOperation.REFRESH);

                break;
            default:
                mOnRefreshListener.onRef(OrderOperation.ERROR);
                System.out.println("OrderOperation.default");
                break;
        }
    }

    /**
     * Errand version of the result handling. An unrecognised msg here gives REFRESH, not ERROR as
     * in the takeaway version; a reply that comes after the list was cleared gives ERROR.
     */
    private void smoothChangePaotuiButtonStatus(String msg, DeliveryOrderInfo deliveryOrderInfo) {
        if (paotuiOrdersBeanListMap == null) {
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRef(OrderOperation.ERROR);
            }
            return;
        }
        Integer integer = tagList.get(deliveryOrderInfo.orderNo);
        // There is no sign-in case here, because onClick never sends sign-in for errand rows.
        switch (msg) {
            case "抢单成功":
                new StringBuffer();

                paotuiOrdersBeanListMap.remove(deliveryOrderInfo.orderNo);
                orderItemSortList.remove(deliveryOrderInfo.orderNo);
                mOnRefreshListener.onRef(OrderOperation.REFRESH);
                break;
            case "取货成功":
                tagList.remove(deliveryOrderInfo.orderNo);
                paotuiOrdersBeanListMap.remove(deliveryOrderInfo.orderNo);
                orderItemSortList.remove(deliveryOrderInfo.orderNo);
                mOnRefreshListener.onRef(OrderOperation.REFRESH);

                break;
            case "配送成功!":
                tagList.remove(deliveryOrderInfo.orderNo);
                paotuiOrdersBeanListMap.remove(deliveryOrderInfo.orderNo);
                orderItemSortList.remove(deliveryOrderInfo.orderNo);
                mOnRefreshListener.onRef(OrderOperation.REFRESH);
                break;
            default:
                mOnRefreshListener.onRef(OrderOperation.REFRESH);

                System.out.println("OrderOperation.default");
                break;
        }
    }

    /**
     * 获取外卖详情的内容
     */
    @Subscribe
    public void restoreOrderDetail(OrderDetailStoreEvent event) {
        // Runs for each posted OrderDetailStoreEvent. A later event for the same code replaces the
        // earlier bean in the cache.
        String orderCode = event.getOrderCode();
        OrderDetailBean orderDetailBean = event.getOrderDetailBean();

        orderBeanDetailMap.put(orderCode, orderDetailBean);
        System.out.println("orderBeanDetailMap.get(ordersBea:" + orderCode + "Detail" +
                "size" + orderBeanDetailMap.size() + "," + orderBeanDetailMap.get(orderCode).shopbdis);
    }

}
