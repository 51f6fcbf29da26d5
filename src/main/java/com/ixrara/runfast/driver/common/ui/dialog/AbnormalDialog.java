/*
 * Shows a centered alert with a title, a phone number and a confirm button. onCreate inflates the
 * layout, binds the three views through ButterKnife and sizes the window. Only then does it fill
 * in the texts and wire the clicks, because both steps need the bound views. Tapping the number
 * opens the dialer with it. The confirm button notifies the optional listener and then closes.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;

public class AbnormalDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Both stay null with the one-argument constructor, so the layout's own texts are shown and a
     * tap on the number does nothing.
     */
    private String title, phone;
    private Context context;
    private OnAbnormalSureListener listener;

    public interface OnAbnormalSureListener {
        void onSure();
    }


    public interface OnCancelListener {
        void onCancel();
    }

    public AbnormalDialog(Context context) {
        super(context);
        this.context = context;
    }

    public AbnormalDialog(Context context, String title, String phone) {
        super(context);
        this.context = context;
        this.phone = phone;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_abnormal);
        // Must follow setContentView, because binding searches the window's views. Called earlier,
        // the fields would stay null for initData and initListener.
        ButterKnife.bind(this);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes three quarters of the display width, truncated, so a 1080-pixel-wide
        // display gives 810.
        lp.width = (int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Taps outside the window don't close it, but the back key still does.
        setCanceledOnTouchOutside(false);
        initData();
        initListener();
    }

    private void initData() {
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }

        if (phone != null && !phone.isEmpty()) {
            tvPhone.setText(phone);
        }
    }

    private void initListener() {
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (phone == null || phone.isEmpty()) {
                    return;
                }

                // ACTION_DIAL only fills in the number in the dialer, so no call permission is
                // needed and the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                context.startActivity(intent);
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. The dialog closes either way, after the callback has
                // returned.
                if (listener!=null){
                    listener.onSure();
                }
                dismiss();
            }
        });
    }

    private void initView() {
    }

    public void setAbnormalSureListener(OnAbnormalSureListener listener) {
        this.listener=listener;
    }
}
