/*
 * Fills one list row per goods item. It inflates the row only when no recycled view is handed in,
 * and it looks up the row's three text views on every call.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.module.GoodsInfo;

import java.util.List;

/**
 * 订单商品：名称(规格)、数量、金额
 */
public class OrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsInfo> goodsInfoList;

    public OrderGoodsAdapter(Context context, List<GoodsInfo> goodsInfoList) {
        this.context = context;
        this.goodsInfoList = goodsInfoList;
    }

    @Override
    public int getCount() {
        return goodsInfoList == null ? 0 : goodsInfoList.size();
    }

    @Override
    public GoodsInfo getItem(int position) {
        return goodsInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false gives the row the parent's layout params without attaching
            // it; the list attaches it itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, parent, false);
        }
        GoodsInfo goodsInfo = goodsInfoList.get(position);
        String name = goodsInfo.goodssellname;
        // The option is appended only when it is present and non-empty: name 'Rice' with option
        // 'Large' becomes 'Rice(Large)'.
        if (goodsInfo.standarOptionName != null && !goodsInfo.standarOptionName.isEmpty()) {
            name += "(" + goodsInfo.standarOptionName + ")";
        }
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_goods_num)).setText("x" + goodsInfo.num);
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + goodsInfo.totalprice);
        return convertView;
    }
}
