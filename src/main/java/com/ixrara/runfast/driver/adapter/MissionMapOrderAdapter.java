/*
 * Lists the driver's current mission orders in a RecyclerView, one row per MissionMapOrderBean.
 * Each row shows an icon for the order type, a 1-based sequence number, a pick-up or delivery
 * label, the minutes left or overdue, and a details link. The list is kept by reference; setmData
 * swaps it in and redraws all rows. Tapping details opens OrderDetailActivity for orderType 0 and
 * DeliveryOrderDetailActivity for every other type.
 */
package com.ixrara.runfast.driver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.DeliveryOrderDetailActivity;
import com.ixrara.runfast.driver.activity.OrderDetailActivity;
import com.ixrara.runfast.driver.common.data.bean.MissionMapOrderBean;

import java.util.List;

public class MissionMapOrderAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MissionMapOrderBean> mData;

    public MissionMapOrderAdapter(Context mContext, List<MissionMapOrderBean> mData) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
    }

    /**
     * The list is not copied, so later changes to it need a notify call to show.
     */
    public void setmData(List<MissionMapOrderBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_mission_map_order, null);
        return new MissionMapViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MissionMapViewHolder missionMapViewHolder = (MissionMapViewHolder) holder;
        MissionMapOrderBean bean = mData.get(position);
        // orderType 0 and 1 get their own icons; any other value gets the third icon.
        if (bean.orderType == 0) {
            missionMapViewHolder.iv_order_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mission_waimai));
        } else if (bean.orderType == 1) {
            missionMapViewHolder.iv_order_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mission_paotui));
        } else {
            //代送
            missionMapViewHolder.iv_order_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_mission_daisong));
        }
        // Positions start at 0, so the first row shows "1".
        missionMapViewHolder.tv_order_num.setText("" + (position + 1));
        //1待取 2待送
        if (bean.quSongStatus == 1) {
            missionMapViewHolder.tv_order_state.setText("待取");
        } else {
            missionMapViewHolder.tv_order_state.setText("待送");
        }

        // Zero counts as overdue: returnTime 12 shows "剩余：12分钟" in text_6dc276, while -5 shows
        // "超时：5分钟" and 0 shows "超时：0分钟", both in bg_ff0101.
        if (bean.returnTime > 0) {
            missionMapViewHolder.tv_order_time.setText("剩余：" + bean.returnTime + "分钟");
            missionMapViewHolder.tv_order_time.setTextColor(mContext.getResources().getColor(R.color.text_6dc276));
        } else {
            missionMapViewHolder.tv_order_time.setText("超时：" + Math.abs(bean.returnTime) + "分钟");
            missionMapViewHolder.tv_order_time.setTextColor(mContext.getResources().getColor(R.color.bg_ff0101));
        }

        // Only the last row hides its divider line.
        if (position == mData.size() - 1) {
            missionMapViewHolder.view_line.setVisibility(View.GONE);
        } else {
            missionMapViewHolder.view_line.setVisibility(View.VISIBLE);
        }

        // The position is stored on the view so the click handler reads it at tap time instead of
        // relying on the bound bean.
        missionMapViewHolder.tv_order_details.setTag(position);
        missionMapViewHolder.tv_order_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MissionMapOrderBean bean = mData.get((Integer) v.getTag());
                if (bean.orderType == 0) {
                    Intent intent =new Intent(mContext, OrderDetailActivity.class);
                    // The order id is sent under the key "driver".
                    intent.putExtra("driver", bean.id);                        //ID参数
                    intent.putExtra("orderCategory", bean.orderCategory);
                    intent.putExtra("ORDERSTATUS", bean.status); //状态
                    mContext.startActivity(intent);
                }else {
                    Intent intent =new Intent(mContext, DeliveryOrderDetailActivity.class);
                    intent.putExtra("driver", bean.id);
                    // In this branch the ORDERSTATUS extra carries orderCategory, not status.
                    intent.putExtra("ORDERSTATUS", String.valueOf(bean.orderCategory));
                    // orderType 1 is sent as 1; every other non-zero type is sent as 4.
                    if (bean.orderType == 1) {
                        intent.putExtra("orderType", 1);
                    }else {
                        intent.putExtra("orderType", 4);
                    }
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created.
     */
    public class MissionMapViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_order_type;
        public TextView tv_order_num;
        public TextView tv_order_state;
        public TextView tv_order_time;
        public TextView tv_order_details;
        public View view_line;

        public MissionMapViewHolder(View itemView) {
            super(itemView);
            iv_order_type = itemView.findViewById(R.id.iv_order_type);
            tv_order_num = itemView.findViewById(R.id.tv_order_num);
            tv_order_state = itemView.findViewById(R.id.tv_order_state);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_order_details = itemView.findViewById(R.id.tv_order_details);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }
}
