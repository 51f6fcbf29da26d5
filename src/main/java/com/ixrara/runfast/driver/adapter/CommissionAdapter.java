/*
 * Shows one RecyclerView row per monthly commission record. The list given to the constructor or
 * to setCommissionInfoList is read again on every bind. Each row fills three text views with the
 * month, the order count and the total amount, each joined with a string resource. Rows are
 * inflated from one layout, and the inner holder binds their views.
 */
package com.ixrara.runfast.driver.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.module.CommissionInfo;

import java.util.List;

public class CommissionAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to read the unit strings, so it must stay valid for as long as
     * the list is shown.
     */
    private Activity context = null;

    private List<CommissionInfo> commissionInfoList;

    public CommissionAdapter(Activity context, List<CommissionInfo> commissionInfoList) {
        this.context = context;
        this.commissionInfoList = commissionInfoList;
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged makes every visible row
     * rebind against it, so later edits to the same list show only after another notify.
     */
    public void setCommissionInfoList(List<CommissionInfo> list) {
        this.commissionInfoList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is set.
        return commissionInfoList == null ? 0 : commissionInfoList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast needs the layout's root to be a LinearLayout; no parent is passed to inflate.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_commission_report_detail, null);
        return new CommissionViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommissionViewHolder commissionViewHolder = (CommissionViewHolder) holder;
        CommissionInfo commissionInfo = commissionInfoList.get(position);
        Log.d("CommissionAdapter", "onBindViewHolder: " + commissionInfo.months);

        // substring(4) drops the first four characters, so months must be non-null and at least
        // four characters long. For a value such as 201805, the label becomes 05 followed by the
        // month string.
        commissionViewHolder.tvCommissionReportMonth.setText(commissionInfo.months.substring(4) + context.getString(R.string.month));//月份
        commissionViewHolder.tvCommissionReportTimes.setText(commissionInfo.orderCount + context.getString(R.string.times));//总次数
        commissionViewHolder.tvCommissionReportMoney.setText(context.getString(R.string.rmb) + commissionInfo.moneyAll);//总金额
    }

    class CommissionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_commission_report_month)
        TextView tvCommissionReportMonth;
        @BindView(R.id.tv_commission_report_times)
        TextView tvCommissionReportTimes;
        @BindView(R.id.tv_commission_report_money)
        TextView tvCommissionReportMoney;

        CommissionViewHolder(View view) {
            super(view);
            // Binding fills the three annotated text views, and onBindViewHolder relies on them
            // being set here.
            ButterKnife.bind(this, view);
        }

    }

}
