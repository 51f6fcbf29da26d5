/*
 * Shows a list of year strings as tappable rows in a RecyclerView, each labelled with the year
 * followed by "年报表". Tapping a row opens CommissionReportDetailActivity with that row's year
 * string as the "driver" extra. The list is held by reference; setYears swaps it and redraws every
 * row, and a null list shows no rows.
 */
package com.ixrara.runfast.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.CommissionReportDetailActivity;

import java.util.List;

public class CommissionYearAdapter extends RecyclerView.Adapter {
    private Activity context = null;
    private List<String> years = null;

    public CommissionYearAdapter(Activity context, List<String> years) {
        this.context = context;
        this.years = years;
    }

    public void setYears(List<String> years) {
        this.years = years;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with no parent, so the root's layout params are not resolved
        // against the RecyclerView. The cast needs the layout's root to be a LinearLayout.
        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_commission_year, null);
        return new CommissionYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommissionYearViewHolder yearViewHolder = (CommissionYearViewHolder) holder;
        yearViewHolder.tvYear.setText(years.get(position) + "年报表");
        // The row index goes into the tag so the shared listener reads it at click time, and it
        // always matches the most recent bind of a reused holder.
        yearViewHolder.rlYear.setTag(position);
        yearViewHolder.rlYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                Log.e("onClickYear", "---------------------" + position);

                // The clicked row's string is looked up again in the current list, so a list
                // swapped by setYears since the last bind gives the new entry at that index.
                context.startActivity(new Intent(context, CommissionReportDetailActivity.class).putExtra("driver", years.get(position)));
            }
        });


        Log.e("tvYear", "---------------------" + years.get(position));


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return (years == null ? 0 : years.size());
    }

    /**
     * Row holder whose two views Butter Knife fills in the constructor through the generated
     * binding class.
     */
    class CommissionYearViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.rl_year)
        RelativeLayout rlYear;

        CommissionYearViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
