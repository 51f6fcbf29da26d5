/*
 * Shows a centered confirmation dialog with a title, a phone line and one confirm button. The
 * constructors only store the texts. onCreate sizes the window, binds the views through
 * ButterKnife, then fills the texts and wires the click, so all of this happens on first show. A
 * tap on the confirm button notifies the registered listener, if one is set, and then closes the
 * dialog.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;

public class LogoutDialog extends Dialog {

    private Context context;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private String title;
    private String phone;

    /**
     * Read at click time, so it may be set before or after the dialog is shown.
     */
    private OnAbnormalSureListener listener;

    /**
     * Leaves title and phone null, so the texts written in the layout stay as they are.
     */
    public LogoutDialog(Context context) {
        super(context);
        this.context = context;
    }

    public LogoutDialog(Context context, String title, String phone) {
        super(context);
        this.context = context;
        this.title = title;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_logout);
        // Must run before initData and initListener, which read the bound fields.
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // This fixed width replaces the MATCH_PARENT width set above; on a 1080-pixel-wide display
        // the dialog is 810 pixels wide.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.75);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Only outside taps are ignored; setCancelable is left unchanged here, so the back key can
        // still close the dialog.
        setCanceledOnTouchOutside(false);

        initData();
        initListener();
    }

    private void initView() {

    }

    private void initData() {
        // Null or empty values keep the layout's own text instead of blanking it.
        if (title != null && !title.isEmpty())
            tvTitle.setText(title);
        if (phone != null && !phone.isEmpty())
            tvPhone.setText(phone);
    }

    private void initListener() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first; the dialog closes afterwards whether or not a listener
                // is set.
                if (listener != null) listener.onSure();
                dismiss();
            }
        });
    }

    public void setAbnormalSureListener(OnAbnormalSureListener l) {
        listener = l;
    }

    public interface OnAbnormalSureListener {
        void onSure();
    }

    public interface OnCancelListener {
        void onCancel();
    }

}
