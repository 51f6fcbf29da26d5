/*
 * Turns a list of OrderItem into one view per order showing shop address, customer address, order
 * code and earnings, and opens OrderDetailActivity when the row is tapped. getView reuses a
 * passed-in view through the ViewHolder stored in its tag, or inflates a new one and attaches a
 * holder.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.OrderDetailActivity;
import com.ixrara.runfast.driver.module.OrderItem;

import java.util.List;

public class HistoryOrderItemAdapter extends BaseAdapter {

    private Context context = null;
    private List<OrderItem> historyOrderItemList;

    public HistoryOrderItemAdapter(Context context, List<OrderItem> historyOrderItemList) {
        this.context = context;
        this.historyOrderItemList = historyOrderItemList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly and need it
        // non-null.
        return historyOrderItemList == null ? 0 : historyOrderItemList.size();
    }

    @Override
    public OrderItem getItem(int position) {
        return historyOrderItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final OrderItem historyOrderItem = historyOrderItemList.get(position);
        ViewHolder viewHolder;
        // A new view gets its ViewHolder stored as a tag, so later calls with the same convertView
        // skip the lookups and only refill the fields.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_order_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvHistoryShopName.setText(historyOrderItem.businessaddr);
        // The two address parts are joined with no separator.
        viewHolder.tvHistoryCustomerAddress.setText(historyOrderItem.useraddress + historyOrderItem.address);
        viewHolder.tvOrderCode.setText(historyOrderItem.ordercode);
        // The text is the earn string, then shoppermoney, then the rmb_unit string, in that order.
        viewHolder.tvOrderEarn.setText(context.getString(R.string.earn) + historyOrderItem.shoppermoney + context.getString(R.string.rmb_unit));
        // A fresh listener is set on every call so a reused view opens the order it now shows, not
        // the one it showed before.
        viewHolder.llHistoryOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's id travels under the extra key "driver".
                context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("driver", historyOrderItem.id));
            }
        });
        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.ll_history_order)
        LinearLayout llHistoryOrder;
        @BindView(R.id.tv_history_shop_name)
        TextView tvHistoryShopName;
        @BindView(R.id.tv_history_customer_address)
        TextView tvHistoryCustomerAddress;
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;
        @BindView(R.id.tv_order_earn)
        TextView tvOrderEarn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
