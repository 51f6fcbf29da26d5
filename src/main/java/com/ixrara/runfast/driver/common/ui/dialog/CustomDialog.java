/*
 * Shows a call prompt in one of three states chosen by type: no network, a formatted number ready
 * to dial, or a timeout. initView, run from onCreate, looks up the views, shows the matching
 * panel, sets the dial button's label and wires both buttons. Every close goes through the
 * overridden dismiss, which reports to the DismissCallback. The dial button also asks the callback
 * to place the call. The callback is used without a null check, so callers must supply one.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;

public class CustomDialog extends Dialog {
    // 成功页面
    private LinearLayout ll_privacy_success;
    // 无网络页面
    private LinearLayout ll_no_network;
    // 超时页面
    private LinearLayout ll_time_out;
    // 隐私号展示控件
    private TextView tv_privacy_number;
    // 取消按钮
    private TextView tv_privacy_cancel;
    // 隐私号拨号按钮
    private TextView tv_privacy_dial;
    // 隐私号绑定的电话号码
    private String phone;
    // 通话录音提醒
    private TextView tv_recording_reminder;
    // 上下文
    private Context context;
    // 窗口展示类型：0 - 无网络，1 - 成功展示隐私号，2 - 超时
    private int type;
    // 弹窗回调
    private DismissCallback callback;

    /**
     * type keeps its default 0, so this constructor always shows the no-network state, and phone
     * stays null.
     */
    public CustomDialog(Context context, DismissCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    public CustomDialog(Context context, DismissCallback callback, int type, String phone) {
        super(context);
        this.context = context;
        this.callback = callback;
        this.type = type;
        this.phone = phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_custom);
        getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window takes 80% of the display width, truncated, so 1080 pixels gives 864.
        lp.width = (int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        initView();
    }


    private void initView() {
        ll_privacy_success = findViewById(R.id.ll_privacy_success);
        ll_no_network = findViewById(R.id.ll_no_network);
        ll_time_out = findViewById(R.id.ll_time_out);
        tv_privacy_number = findViewById(R.id.tv_privacy_number);
        tv_privacy_cancel = findViewById(R.id.tv_privacy_cancel);
        tv_privacy_dial = findViewById(R.id.tv_privacy_dial);
        tv_recording_reminder = findViewById(R.id.tv_recording_reminder);
        // type: 0-无网络，1-成功展示隐私号，2-超时
        switch (type) {
            // A type outside 0 to 2 matches no case. Each panel then keeps the visibility set in
            // the layout, and the dial button keeps its layout label.
            case 0:
                ll_privacy_success.setVisibility(View.GONE);
                ll_no_network.setVisibility(View.VISIBLE);
                ll_time_out.setVisibility(View.GONE);
                tv_recording_reminder.setVisibility(View.GONE);
                tv_privacy_dial.setText("继续呼叫");
                break;
            case 1:
                // Only numbers of 8 to 11 characters are formatted and shown; for any other, the
                // layout text stays unchanged.
                if (phone != null && phone.length() >= 8 && phone.length() <= 11) {
                    // For "13812345678", the first insert gives "138-12345678" and the second
                    // gives "138-1234-5678"; the second index already counts the first dash. An
                    // 8-character "12345678" yields "123-4567-8".
                    StringBuffer before = new StringBuffer(phone);
                    before.insert(3, "-");
                    before.insert(8, "-");
                    tv_privacy_number.setText(before.toString());
                }
                ll_privacy_success.setVisibility(View.VISIBLE);
                ll_no_network.setVisibility(View.GONE);
                ll_time_out.setVisibility(View.GONE);
                tv_recording_reminder.setVisibility(View.VISIBLE);
                tv_privacy_dial.setText("立即呼叫");
                break;
            case 2:
                ll_privacy_success.setVisibility(View.GONE);
                ll_no_network.setVisibility(View.GONE);
                ll_time_out.setVisibility(View.VISIBLE);
                tv_recording_reminder.setVisibility(View.GONE);
                tv_privacy_dial.setText("呼叫客服");
                break;
        }

        tv_privacy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_privacy_dial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means callback.dismiss runs before callback.privacyDial.
                dismiss();
                callback.privacyDial();
            }
        });
    }

    /**
     * Every close (cancel button, back key, dial button) tells the callback.
     */
    @Override
    public void dismiss() {
        // super.dismiss runs first, so the window is already closed when the callback is told.
        super.dismiss();
        callback.dismiss();
    }

    public interface DismissCallback {
        /**
         * 隐私号
         */
        void privacyDial();
        /**
         * 关闭弹窗
         */
        void dismiss();
    }
}
