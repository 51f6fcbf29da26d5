/*
 * Shows an update prompt as a dialog sized to 70% of the screen width, with a confirm button and a
 * close icon. The caller passes an Activity and a click listener to the constructor. Once the
 * dialog has been created, the caller fills in the text and a force flag through setDate. The
 * confirm button hands control to the listener's clickRiderYes. The close icon dismisses the
 * dialog and, when the force flag is set, also finishes the owning Activity.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;

public class UpdateDialog extends Dialog {

    private Activity context;
    private Button btnRiderNo;
    private Button btnRiderYes;
    private TextView tvUpdateContent;
    private ImageView ivUpdateDelete;
    private OnDialogClickListener listener;
    private boolean isForceFlag = false;

    public UpdateDialog(Activity context) {
        super(context);
    }

    public UpdateDialog(Activity context, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A transparent window background means only the dialog_update layout draws visible
        // content.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_update);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The attribute width replaces the MATCH_PARENT width set above; for example, a
        // 1080-pixel-wide display gives (int)(1080 * 0.7) = 756 pixels.
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;// 高度自适应
        dialogWindow.setAttributes(p);

        // Touches outside the window do not cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        btnRiderYes = findViewById(R.id.btn_rider_yes);
        ivUpdateDelete = findViewById(R.id.iv_update_delete);
        tvUpdateContent = findViewById(R.id.tv_update_content);

        btnRiderYes.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.clickRiderYes();
            }
        });


        ivUpdateDelete.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With the force flag set, closing the prompt also ends the Activity passed to the
                // two-argument constructor.
                if (isForceFlag){
                    dismiss();
                    context.finish();
                }else{
                    dismiss();
                }

            }
        });



    }


    public interface OnDialogClickListener {

        void clickRiderNo();

        void clickRiderYes();
    }


    /**
     * Call this only after onCreate, because tvUpdateContent is looked up in initView; the new
     * flag applies to the next tap on the close icon.
     */
    public void setDate(boolean forceFlag,String content){
        tvUpdateContent.setText(content);
        isForceFlag = forceFlag;
    }


}
