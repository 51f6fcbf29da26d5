/*
 * Binds one row per takeaway shop statistic and defines the ViewHolder that
 * DeliveryStatisticsAdapter also uses for the same item layout. setOrderStatisticsList swaps in
 * the new list and redraws all rows.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.module.OrderStatisticsInfo;

import java.util.List;

/**
 * 外卖订单统计：每个商家一行，商家名称、地址和完成单数
 */
public class OrderStatisticsAdapter extends RecyclerView.Adapter<OrderStatisticsAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount treats null as empty, so no row is bound.
     */
    private List<OrderStatisticsInfo> orderStatisticsList;

    public OrderStatisticsAdapter(Context context, List<OrderStatisticsInfo> orderStatisticsList) {
        this.context = context;
        this.orderStatisticsList = orderStatisticsList;
    }

    public void setOrderStatisticsList(List<OrderStatisticsInfo> orderStatisticsList) {
        this.orderStatisticsList = orderStatisticsList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_order_statistics, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OrderStatisticsInfo info = orderStatisticsList.get(position);
        holder.tvName.setText(info.name);
        holder.tvAddress.setText(info.address);
        // The count is followed by the order_unit string, so businessCount 5 gives '5' plus that
        // unit.
        holder.tvCount.setText(info.businessCount + context.getString(R.string.order_unit));
    }

    @Override
    public int getItemCount() {
        return orderStatisticsList == null ? 0 : orderStatisticsList.size();
    }

    /**
     * Package-private so DeliveryStatisticsAdapter in the same package can share it. It caches the
     * three text views so binding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        TextView tvCount;

        ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in item_order_statistics; a missing one leaves its field null,
            // and setText on it then fails.
            tvName = itemView.findViewById(R.id.tv_statistics_name);
            tvAddress = itemView.findViewById(R.id.tv_statistics_address);
            tvCount = itemView.findViewById(R.id.tv_statistics_count);
        }
    }
}
