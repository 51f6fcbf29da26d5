/*
 * Shows a centered two-button dialog about cancelling an order, with a content line and a hint
 * line. Callers build it, chain the two click listeners, pass texts through setContentAndHint and
 * show it. onCreate then sizes the window, binds the views and wires the clicks before filling the
 * texts. Neither button closes the dialog by itself: each passes the dialog to its listener, which
 * decides whether to dismiss it.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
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

public class NewCancelOrderDialog extends Dialog {

    private Activity context;
    @BindView(R.id.tv_cancel_order_content)
    TextView tvCancelOrderContent;
    @BindView(R.id.tv_cancel_order_hint)
    TextView tvCancelOrderHint;
    @BindView(R.id.tv_cancel_order_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_cancel_order_agree)
    TextView tvAgree;

    /**
     * Either listener may stay null; a tap on its button then does nothing.
     */
    private NewCancelOrderDialogClickListener listenerRefuse; // 拒绝
    private NewCancelOrderDialogClickListener listenerAgree; // 同意
    private String content;
    private String hint;


    public NewCancelOrderDialog(Activity context) {
        super(context);
        this.context = context;
    }


    /**
     * Returns this so the two setters can be chained.
     */
    public NewCancelOrderDialog setRefuseClickListener(NewCancelOrderDialogClickListener listenerRefuse) {
        this.listenerRefuse = listenerRefuse;
        return this;
    }

    public NewCancelOrderDialog setAgreeClickListener(NewCancelOrderDialogClickListener listenerAgree) {
        this.listenerAgree = listenerAgree;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_new_cancel_order);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 70% of the display width, e.g. 756 pixels on a 1080-pixel-wide screen.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);

        initView();
        // Texts reach the views only here, on first creation, so setContentAndHint must be called
        // before show to have an effect.
        initData();
    }

    private void initView() {
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerRefuse != null)
                    listenerRefuse.onClick(NewCancelOrderDialog.this);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listenerAgree != null)
                    listenerAgree.onClick(NewCancelOrderDialog.this);
            }
        });
    }

    private void initData() {
        // Only null is checked because setContentAndHint never stores an empty string.
        if (content != null) {
            tvCancelOrderContent.setText(content);
        }
        if (hint != null) {
            tvCancelOrderHint.setText(hint);
        }
    }

    public interface NewCancelOrderDialogClickListener {
        void onClick(NewCancelOrderDialog dialog);
    }

    /**
     * Null or empty arguments are skipped, so one empty text keeps the earlier value for that
     * line; if nothing was ever stored, the layout's own text stays.
     */
    public void setContentAndHint(String content, String hint) {
        if (content != null && !content.isEmpty())
            this.content = content;
        if (hint != null && !hint.isEmpty())
            this.hint = hint;
    }
}
