/*
 * Reuses OrderStatisticsAdapter's holder and row layout for errand-order statistics. Callers hand
 * in the list and the total together through setDeliveryStatisticsList, which redraws every row;
 * until then the total stays 0. Adapter position p above 0 maps to list index p - 1.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.module.DeliveryStatisticsInfo;

import java.util.List;

/**
 * 跑腿订单统计：首行为时间段内的总单数，其后每单一行，收件人、地址和完成时间
 */
public class DeliveryStatisticsAdapter extends RecyclerView.Adapter<OrderStatisticsAdapter.ViewHolder> {
    private static final int TYPE_COUNT = 0;
    private static final int TYPE_ORDER = 1;
    private Context context;
    private List<DeliveryStatisticsInfo> deliveryStatisticsList;
    /**
     * Total shown in the header. It comes from the caller, not from the list size, so the two can
     * differ.
     */
    private int count;

    public DeliveryStatisticsAdapter(Context context, List<DeliveryStatisticsInfo> deliveryStatisticsList) {
        this.context = context;
        this.deliveryStatisticsList = deliveryStatisticsList;
    }

    public void setDeliveryStatisticsList(List<DeliveryStatisticsInfo> deliveryStatisticsList, int count) {
        this.deliveryStatisticsList = deliveryStatisticsList;
        this.count = count;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Separate view types keep header holders from being recycled into order rows, even though
        // both types inflate the same layout.
        return position == 0 ? TYPE_COUNT : TYPE_ORDER;
    }

    @Override
    public OrderStatisticsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderStatisticsAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderStatisticsAdapter.ViewHolder holder, int position) {
        if (position == 0) {
            holder.tvName.setText(R.string.statistics_total);
            holder.tvAddress.setText("");
            holder.tvCount.setText(count + context.getString(R.string.order_unit));
        } else {
            // Shifts by one for the header: with three orders, position 3 shows index 2.
            DeliveryStatisticsInfo info = deliveryStatisticsList.get(position - 1);
            holder.tvName.setText(info.toName);
            holder.tvAddress.setText(info.toAddress);
            holder.tvCount.setText(info.timeCompleted);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows at all, header included; otherwise the count is size
        // plus one, so 3 orders give 4 rows.
        return deliveryStatisticsList == null || deliveryStatisticsList.isEmpty() ? 0 : deliveryStatisticsList.size() + 1;
    }
}
