package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.module.TurnOrderDriverSelect;

import java.util.List;

/**
 * ListView adapter for the driver selection popup; a null list makes getCount throw.
 */
public class DriverSelectPopWindowAdaptet extends BaseAdapter {

    private Context context;
    private List<TurnOrderDriverSelect> listCondition;

    public DriverSelectPopWindowAdaptet(Context context, List<TurnOrderDriverSelect> listCondition) {
        this.context = context;
        this.listCondition = listCondition;
    }

    @Override
    public int getCount() {
        return listCondition.size();
    }

    @Override
    public Object getItem(int position) {
        return listCondition.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TurnOrderDriverSelect driverSelect = listCondition.get(position);
        // A view is inflated only when there is none to reuse; a recycled convertView is filled
        // again below for this position's item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_popupwindow_driver_select, parent, false);
        }
        //分界线
        View divideline = convertView.findViewById(R.id.divideline);
        //内容
        TextView contentTextView = convertView.findViewById(R.id.contentTextView);
        //是否选中了
        ImageView checkImageView = convertView.findViewById(R.id.checkImageView);
        contentTextView.setText(driverSelect.name);
        // Checked items get the check icon and the darker text color; unchecked items get the
        // layout defaults back, which a recycled row may have lost.
        if (driverSelect.isChecked == true) {   //当前项被选中了
            checkImageView.setImageResource(R.drawable.icon_checked);
            contentTextView.setTextColor(context.getResources().getColor(R.color.text_4894f3)); //字体颜色加深
        } else {
            checkImageView.setImageDrawable(null);
            contentTextView.setTextColor(context.getResources().getColor(R.color.text_333333));
        }
        //设置第一项上面有一条黑线
        // The first row's divider is set to 1 pixel high and full width; other rows keep none.
        divideline.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, position == 0 ? 1 : 0));
        return convertView;
    }
}
