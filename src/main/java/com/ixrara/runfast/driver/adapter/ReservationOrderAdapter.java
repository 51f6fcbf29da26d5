/*
 * Shows a list of OrderItem records as RecyclerView rows, one inflated item_orders layout per row.
 * onBindViewHolder copies an item's order number, distance, remaining time, shop, customer, remark
 * and warning fields into the holder's bound views, then hides every status-flow control. Tapping
 * the detail area opens OrderDetailActivity for that item. The adapter and its inner holders share
 * the one ordersItemList reference, and setOrderItemsList replaces it before asking the
 * RecyclerView to rebind everything. A holder's click therefore looks up its item in whatever list
 * is current at the moment of the tap.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.OrderDetailActivity;
import com.ixrara.runfast.driver.module.OrderItem;

import java.util.List;

public class ReservationOrderAdapter extends RecyclerView.Adapter {


    /**
     * Stored by reference, not copied; a null list is allowed and counts as empty.
     */
    private List<OrderItem> ordersItemList;
    private Context context = null;

    public ReservationOrderAdapter(Context context, List<OrderItem> ordersItemList) {
        this.context = context;
        this.ordersItemList = ordersItemList;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row root must be a LinearLayout or the cast throws; attachToRoot is false because
        // the RecyclerView adds the row itself.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(com.ixrara.runfast.driver.R.layout.item_orders, viewGroup, false);
        return new ReservationOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        ReservationOrderViewHolder reservationOrderHolder = (ReservationOrderViewHolder) holder;
        // i comes from the range reported by getItemCount, so it indexes the current list.
        OrderItem orderItem = ordersItemList.get(i);
        reservationOrderHolder.tvOrderNum.setText(orderItem.ordernumber);
        reservationOrderHolder.ivOrderType.setImageResource(R.drawable.icon_waimai);
        // Distance is shown as the raw number with an m suffix, e.g. 350 becomes "350m".
        reservationOrderHolder.tvOrderDistance.setText(orderItem.distance + "m");
        reservationOrderHolder.tvRemainingTime.setVisibility(View.VISIBLE);
        // Joins the remaining_time string, returnTime and the minute string with no spaces, e.g.
        // returnTime 15 gives remaining_time + "15" + minute.
        reservationOrderHolder.tvRemainingTime.setText(context.getString(R.string.remaining_time) + orderItem.returnTime + context.getString(R.string.minute));
        reservationOrderHolder.tvRemainingTime.setTextColor(ContextCompat.getColor(context, R.color.text_43a9f3));
        //店铺
        reservationOrderHolder.tvShopName.setText(orderItem.businessname);
        reservationOrderHolder.tvShopAddress.setText(orderItem.businessaddr);
        reservationOrderHolder.ivShopCallPhone.setVisibility(View.VISIBLE);
        // The phone number rides on the icon as its tag, so it is replaced along with the rest of
        // the row on every bind.
        reservationOrderHolder.ivShopCallPhone.setTag(orderItem.businessmobile);
        //用户
        String gender;
        // Checked for null first because comparing the boxed value to 0 would unbox it and throw;
        // null and any value other than 0 give "先生", and only 0 gives "女士".
        if (orderItem.userAddressGender == null) {
            gender = "先生";
        } else {
            gender = orderItem.userAddressGender == 0 ? "女士" : "先生";
        }
        // Two spaces separate the name from the form of address, e.g. username + "  " + "女士".
        reservationOrderHolder.tvCustomerName.setText(orderItem.username + "  " + gender);
        // The two address parts are joined with no separator between them.
        reservationOrderHolder.tvCustomerAddress.setText(orderItem.useraddress + orderItem.address);
        reservationOrderHolder.ivCustomerCallPhone.setTag(orderItem.userphone);
        //订单信息
        reservationOrderHolder.tvCreatOrderTime.setText(orderItem.paytime);
        reservationOrderHolder.tvOrderCode.setText(orderItem.ordercode);
        // isEmpty treats null and "" alike; either one hides the remark label and the remark value
        // together.
        if (!TextUtils.isEmpty(orderItem.content)) {
            reservationOrderHolder.tvRemark.setVisibility(View.VISIBLE);
            reservationOrderHolder.tvCustomerRemark.setVisibility(View.VISIBLE);
            reservationOrderHolder.tvCustomerRemark.setText(orderItem.content);
        } else {
            reservationOrderHolder.tvRemark.setVisibility(View.GONE);
            reservationOrderHolder.tvCustomerRemark.setVisibility(View.GONE);
        }

        // Only status 1 shows the warning, but the warning text is set whether or not it is
        // visible.
        boolean isWarning = orderItem.status == 1;
        reservationOrderHolder.tvWarning.setVisibility(isWarning ? View.VISIBLE : View.GONE);
        reservationOrderHolder.tvWarning.setText(context.getString(R.string.warning));
        // The null check prevents unboxing a null iscancel. A cancelled order shows the cancel
        // warning even when status is not 1, and its text replaces the status warning.
        if (orderItem.iscancel != null && orderItem.iscancel == 1) {
            reservationOrderHolder.tvWarning.setVisibility(View.VISIBLE);
            reservationOrderHolder.tvWarning.setText(context.getString(R.string.warning_cancel));
        }

        //状态流程
        reservationOrderHolder.llTips.setVisibility(View.GONE);
        reservationOrderHolder.tvGrabOrder.setVisibility(View.GONE);
        reservationOrderHolder.tvTurnOrder.setVisibility(View.GONE);
        reservationOrderHolder.tvOrderSign.setVisibility(View.GONE);
        reservationOrderHolder.tvSendOrder.setVisibility(View.GONE);
        reservationOrderHolder.tvGetOrderGoods.setVisibility(View.GONE);
        reservationOrderHolder.llTurnOrder.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return ordersItemList == null ? 0 : ordersItemList.size();
    }

    /**
     * Non-static inner class, so it reads the adapter's context and current ordersItemList
     * directly.
     */
    class ReservationOrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_to_order_detail)
        LinearLayout llToOrderDetail;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.iv_order_type)
        ImageView ivOrderType;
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

        ReservationOrderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields and installs the @OnClick handler on the detail area.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ll_to_order_detail)
        public void onClick(View view) {
            // getAdapterPosition() is NO_POSITION (-1) while a change is pending; a tap in that
            // window is ignored so the list is not indexed with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The item's id is passed to the detail screen under the extra key "driver".
            OrderItem orderItem = ordersItemList.get(getAdapterPosition());
            context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("driver", orderItem.id));
        }

    }

    public void setOrderItemsList(List<OrderItem> ordersItemList) {
        this.ordersItemList = ordersItemList;
        // Rebinds every visible row, because the replacement list carries no per-item change
        // information.
        notifyDataSetChanged();
    }


}
