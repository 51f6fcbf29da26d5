/*
 * Shows delivery history as one RecyclerView row per group of orders: each inner list of
 * DeliveryOrderInfo becomes a row with a day label, an order count and a stack of order views.
 * onBindViewHolder builds those order views by calling getView on a fresh
 * HistoryDeliveryOrderItemAdapter for the group, then adds them to the row's container with thin
 * dividers between them. setDeliveryOrderItemsList replaces the outer list and redraws all rows.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;

import java.util.List;

public class HistoryDeliveryOrderListAdapter extends RecyclerView.Adapter {

    private Context context = null;
    /**
     * Each inner list is one row and must hold at least one order, since binding reads its first
     * element for the day label.
     */
    private List<List<DeliveryOrderInfo>> historyDeliveryList;

    public HistoryDeliveryOrderListAdapter(Context context, List<List<DeliveryOrderInfo>> historyOrderList) {
        this.context = context;
        historyDeliveryList = historyOrderList;
    }

    public void setDeliveryOrderItemsList(List<List<DeliveryOrderInfo>> historyDeliveryList) {
        this.historyDeliveryList = historyDeliveryList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return historyDeliveryList == null ? 0 : historyDeliveryList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_history_orders, parent, false);
        return new HistoryDeliveryViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryDeliveryViewHolder deliveryViewHolder = (HistoryDeliveryViewHolder) holder;
        List<DeliveryOrderInfo> deliveryOrderInfoList = historyDeliveryList.get(position);
        // The day label is the first ten characters of the first order's createTime, so createTime
        // must be at least ten characters long or substring throws.
        deliveryViewHolder.tvHistoryOrderDay.setText(deliveryOrderInfoList.get(0).createTime.substring(0, 10));
        // A group of 3 orders shows "3" followed by the order_unit string.
        deliveryViewHolder.tvHistoryOrderDayNum.setText(deliveryOrderInfoList.size() + context.getString(R.string.order_unit));
        // The holder may be recycled from another position, so its old order views and dividers
        // are dropped before new ones are added.
        deliveryViewHolder.llHistoryOrderContain.removeAllViews();
        HistoryDeliveryOrderItemAdapter historyDeliveryOrderItemAdapter = new HistoryDeliveryOrderItemAdapter(context, deliveryOrderInfoList);
        for (int i = 0; i < deliveryOrderInfoList.size(); i++) {
            deliveryViewHolder.llHistoryOrderContain.addView(historyDeliveryOrderItemAdapter.getView(i, null, null));
            // Dividers go only between orders: 3 orders give 3 order views and 2 dividers, 5
            // children in all.
            if (i != deliveryOrderInfoList.size() - 1) {
                View viewDiver = new View(context);
                viewDiver.setBackgroundResource(R.color.view_e5e5e5);
                // Full width, 2 pixels high, indented on the left by the x30 dimension.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.x30);
                viewDiver.setLayoutParams(layoutParams);
                deliveryViewHolder.llHistoryOrderContain.addView(viewDiver);
            }
        }
    }

    class HistoryDeliveryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_history_order_day)
        TextView tvHistoryOrderDay;
        @BindView(R.id.tv_history_order_day_num)
        TextView tvHistoryOrderDayNum;
        @BindView(R.id.ll_history_order_contain)
        LinearLayout llHistoryOrderContain;

        HistoryDeliveryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
