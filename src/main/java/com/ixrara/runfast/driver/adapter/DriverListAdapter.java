/*
 * Lists drivers in a RecyclerView and handles two kinds of taps on each row. Binding fills the
 * name, the address, three distances in meters and an idle marker, and stores the row's DriverInfo
 * as the row container's tag. A tap on the container is passed, with that object, to the listener
 * set through setOnItemClickListener. A tap on the phone icon is handled by the holder: it looks
 * up the driver by adapter position and places a call when the app holds the call permission.
 */
package com.ixrara.runfast.driver.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.ui.CircleImageView;
import com.ixrara.runfast.driver.module.DriverInfo;

import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Activity context = null;

    private List<DriverInfo> driverList;

    /**
     * Null until setOnItemClickListener is called; row taps do nothing until then.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public DriverListAdapter(Activity context, List<DriverInfo> list) {
        this.context = context;
        this.driverList = list;
    }

    /**
     * Replaces the list reference and rebinds every visible row. Later position lookups by the
     * call button read this new list.
     */
    public void setDriverList(List<DriverInfo> list) {
        this.driverList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return driverList == null ? 0 : driverList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a LinearLayout for this cast; it is inflated without a
        // parent.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_driver, null);
        return new DriverViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DriverViewHolder driverViewHolder = (DriverViewHolder) holder;
        DriverInfo driverInfo = driverList.get(position);

        driverViewHolder.tvDriverName.setText(driverInfo.name);//司机姓名

        driverViewHolder.tvDriverAddress.setText(driverInfo.add);//司机地址

        // Each distance is shown as the raw value followed by the meter string, so a value of 350
        // shows as 350 plus that string.
        driverViewHolder.tvDistanceToMe.setText(driverInfo.disMine + context.getString(R.string.meter));//管理和司机间的距离

        driverViewHolder.tvDistanceToShop.setText(driverInfo.disShop + context.getString(R.string.meter));//店铺和司机的距离

        driverViewHolder.tvDistanceToCustomer.setText(driverInfo.disUser + context.getString(R.string.meter));//顾客和司机的距离

        // The status label shows only for drivers with zero orders; any other count hides it and
        // frees its space.
        driverViewHolder.tvDriverStatus.setVisibility(driverInfo.orderCount == 0 ? View.VISIBLE : View.GONE);

        // One shared listener, the adapter itself, serves all rows. The tag set next is what tells
        // rows apart, and rebinding a recycled row overwrites it with the new driver.
        driverViewHolder.llDriver.setOnClickListener(this);
        driverViewHolder.llDriver.setTag(driverInfo);
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is dropped. The cast relies on the DriverInfo tag set in
        // onBindViewHolder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (DriverInfo) v.getTag());
        }
    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Receives the tapped row view and the driver bound to it.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, DriverInfo data);
    }


    class DriverViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_driver)
        LinearLayout llDriver;
        @BindView(R.id.iv_driver_avater)
        CircleImageView ivDriverAvater;
        @BindView(R.id.tv_driver_name)
        TextView tvDriverName;
        @BindView(R.id.tv_driver_status)
        TextView tvDriverStatus;
        @BindView(R.id.tv_driver_address)
        TextView tvDriverAddress;
        @BindView(R.id.iv_driver_call_phone)
        ImageView ivDriverCallPhone;
        @BindView(R.id.tv_distance_to_me)
        TextView tvDistanceToMe;
        @BindView(R.id.tv_distance_to_shop)
        TextView tvDistanceToShop;
        @BindView(R.id.tv_distance_to_customer)
        TextView tvDistanceToCustomer;

        DriverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * getAdapterPosition gives the row's current place in driverList, so the call goes to the
         * driver the row shows now, even after the list has changed.
         */
        @OnClick(R.id.iv_driver_call_phone)
        public void onViewClicked(View view) {
            //拨打电话
            DriverInfo driverInfo = driverList.get(getAdapterPosition());
            // The number is appended unchanged after the tel: scheme.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + driverInfo.number));
            //检查权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                // Without the CALL_PHONE grant the tap has no effect, and no permission request is
                // made here.
                context.startActivity(intent);
            }
        }
    }
}
