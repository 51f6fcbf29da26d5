/*
 * Shows order history as one RecyclerView row per group: each inner list of OrderItem becomes a
 * row with a day label, an order count and its orders stacked inside. Binding creates a
 * HistoryOrderItemAdapter over the group and calls its getView once per order, adding each result
 * to the row's container with dividers between them. setOrderItemsList swaps the outer list and
 * redraws every row.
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
import com.ixrara.runfast.driver.module.OrderItem;

import java.util.List;

public class HistoryOrderListAdapter extends RecyclerView.Adapter {

    private Context context = null;
    /**
     * Every inner list must be non-empty, because binding reads its first order's createtime.
     */
    private List<List<OrderItem>> historyOrderList;

    public HistoryOrderListAdapter(Context context, List<List<OrderItem>> historyOrderList) {
        this.context = context;
        this.historyOrderList = historyOrderList;
    }

    public void setOrderItemsList(List<List<OrderItem>> historyOrderList) {
        this.historyOrderList = historyOrderList;
        // Every visible row is rebound after the swap.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return historyOrderList == null ? 0 : historyOrderList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_history_orders, parent, false);
        return new HistoryViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        List<OrderItem> historyOrderItems = historyOrderList.get(position);
        // Only the first ten characters of the first order's createtime are shown, so that string
        // must be at least ten characters long.
        historyViewHolder.tvHistoryOrderDay.setText(historyOrderItems.get(0).createtime.substring(0, 10));
        historyViewHolder.tvHistoryOrderDayNum.setText(historyOrderItems.size() + context.getString(R.string.order_unit));
        // Clearing first keeps a recycled holder from showing the previous group's orders
        // alongside the new ones.
        historyViewHolder.llHistoryOrderContain.removeAllViews();
        HistoryOrderItemAdapter historyOrderItemAdapter = new HistoryOrderItemAdapter(context, historyOrderItems);
        for (int i = 0; i < historyOrderItems.size(); i++) {
            // Passing null as convertView makes each call inflate and bind a new order view.
            historyViewHolder.llHistoryOrderContain.addView(historyOrderItemAdapter.getView(i, null, null));
            // The last order gets no divider after it, so n orders add n-1 dividers.
            if (i != historyOrderItems.size() - 1) {
                View viewDiver = new View(context);
                viewDiver.setBackgroundResource(R.color.view_e5e5e5);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
                // getDimension returns the x30 dimension in pixels as a float, truncated to int
                // for the left indent.
                layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.x30);
                viewDiver.setLayoutParams(layoutParams);
                historyViewHolder.llHistoryOrderContain.addView(viewDiver);
            }
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_history_order_day)
        TextView tvHistoryOrderDay;
        @BindView(R.id.tv_history_order_day_num)
        TextView tvHistoryOrderDayNum;
        @BindView(R.id.ll_history_order_contain)
        LinearLayout llHistoryOrderContain;

        HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
