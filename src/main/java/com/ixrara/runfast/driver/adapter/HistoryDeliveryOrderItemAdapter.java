/*
 * Backs a ListView of past delivery orders. getView reuses a row when one is given and keeps its
 * holder in the row's tag. It fills the start and end addresses, the order number and the income,
 * and it hides the start row when type is DAIGOU and fromType is NEARBY. It then sets a tap
 * handler that opens the order detail screen with the order's id.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.DeliveryOrderDetailActivity;
import com.ixrara.runfast.driver.module.DeliveryOrderInfo;

import java.math.BigDecimal;
import java.util.List;

public class HistoryDeliveryOrderItemAdapter extends BaseAdapter {
    private Context context = null;
    private List<DeliveryOrderInfo> historyDeliveryOrderInfo = null;

    public HistoryDeliveryOrderItemAdapter(Context context, List<DeliveryOrderInfo> historyDeliveryOrderInfo) {
        this.context = context;
        this.historyDeliveryOrderInfo = historyDeliveryOrderInfo;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView asks for no items while it is null.
        return historyDeliveryOrderInfo == null ? 0 : historyDeliveryOrderInfo.size();
    }

    @Override
    public DeliveryOrderInfo getItem(int position) {
        return historyDeliveryOrderInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final DeliveryOrderInfo deliveryOrderInfo = historyDeliveryOrderInfo.get(position);
        if (convertView == null) {
            // A holder is made only for a new row and stored as its tag. Recycled rows get their
            // holder back from the tag, so view lookup happens once per row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_order_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //代购且为就近购买时，隐藏出发地
        boolean visible = !(TextUtils.equals("DAIGOU", deliveryOrderInfo.type) && TextUtils.equals("NEARBY", deliveryOrderInfo.fromType));
        // TextUtils.equals treats a null field as unequal to the constants, so an order missing
        // either value keeps the start row shown. Visibility is set on every bind because a
        // recycled row keeps its previous state.
        viewHolder.llShopName.setVisibility(visible ? View.VISIBLE : View.GONE);

        viewHolder.tvHistoryShopName.setText(deliveryOrderInfo.fromAddress);//出发地
        viewHolder.tvHistoryCustomerAddress.setText(deliveryOrderInfo.toAddress);//目的地

        viewHolder.tvOrderCode.setText(deliveryOrderInfo.orderNo);//订单号
        //订单收入
        int incomeCents = deliveryOrderInfo.driverIncome != null ? deliveryOrderInfo.driverIncome.intValue() : 0;
        StringBuilder str = new StringBuilder();
        str.append(context.getString(R.string.earn));
        // Income is held in hundredths and shown as a decimal: 1250 gives 12.5, 1200 gives 12 and
        // 5 gives 0.05. Dividing by 100 always terminates, so BigDecimal's exact divide cannot
        // throw here. A null income shows as 0.
        BigDecimal bigDecimal = new BigDecimal(incomeCents);
        str.append(bigDecimal.divide(new BigDecimal(100)));
        str.append(context.getString(R.string.rmb_unit));
        viewHolder.tvOrderEarn.setText(str.toString());

        // A new listener is set on each bind so that a recycled row opens the order it now shows,
        // not the one captured for it earlier. The order's id is sent under the extra key driver.
        viewHolder.llHistoryOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看历史配送信息
                context.startActivity(new Intent(context, DeliveryOrderDetailActivity.class)
                        .putExtra("driver", deliveryOrderInfo.id));
            }
        });
        return convertView;
    }

    /**
     * A plain holder that lives in the row's tag; ButterKnife.bind fills its six annotated views.
     */
    class ViewHolder {
        @BindView(R.id.ll_shop_name)
        LinearLayout llShopName;
        @BindView(R.id.tv_history_shop_name)
        TextView tvHistoryShopName;
        @BindView(R.id.tv_history_customer_address)
        TextView tvHistoryCustomerAddress;
        @BindView(R.id.tv_order_code)
        TextView tvOrderCode;
        @BindView(R.id.tv_order_earn)
        TextView tvOrderEarn;
        @BindView(R.id.ll_history_order)
        LinearLayout llHistoryOrder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
