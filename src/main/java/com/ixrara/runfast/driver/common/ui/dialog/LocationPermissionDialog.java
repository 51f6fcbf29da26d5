/*
 * Explains a location permission request in a centered dialog and hands the permission list back
 * when the user confirms. onCreate inflates the layout, binds four views through ButterKnife and
 * sizes the window. It then wires the close icon and the confirm button. The close icon only saves
 * a preference flag. The confirm button passes the stored permissions to the listener, and the
 * dialog itself requests nothing.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.common.tool.SharePreferenceUtil;

public class LocationPermissionDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;


    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private String phone;
    private Context context;
    private OnAbnormalSureListener listener;
    /**
     * Stays null with the one-argument constructor and is then passed to the listener as null.
     */
    private String[] permissions;

    public interface OnAbnormalSureListener {
        void onSure(String[] permissions);
    }


    public interface OnCancelListener {
        void onCancel();
    }

    public LocationPermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LocationPermissionDialog(Context context, String[] permissions) {
        super(context);
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_location_permission);
        // Must follow setContentView. Binding throws if any of the four ids is missing from the
        // layout.
        ButterKnife.bind(this);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The window takes 75% of the display width, truncated, so 1080 pixels gives 810.
        lp.width = (int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        initData();
        initListener();
    }

    private void initListener() {
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing with the icon sets isFirstPermissions true but never calls the listener.
                dismiss();
                SharePreferenceUtil.getInstance().putBooleanValue("isFirstPermissions", true);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener is optional. The dialog closes either way, after onSure has
                // returned.
                if (listener != null) {
                    listener.onSure(permissions);
                }
                dismiss();
            }
        });
    }

    private void initData() {

    }

    public void setAbnormalSureListener(OnAbnormalSureListener listener) {
        this.listener = listener;
    }

    private void initView() {
    }
}
