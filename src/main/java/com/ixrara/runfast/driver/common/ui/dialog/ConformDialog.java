/*
 * Confirmation dialog whose title, body, button texts and button callbacks are stored by setters
 * and applied to the views in onCreate. The setters must therefore run before the dialog is first
 * shown; later calls only change the stored fields. A button click runs its callback and dismisses
 * only when a callback was set.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrara.runfast.driver.R;

/**
 * 取消订单对话框，
 */
public class ConformDialog extends Dialog {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.confirm)
    TextView tvConfirm;
    @BindView(R.id.cancel)
    TextView tvCancel;
    @BindView(R.id.content)
    TextView tvContent;
    @BindView(R.id.line_message)
    LinearLayout lineMessage;

    private OnConformListener onConformListener;
    private OnCancelListener onCancelListener;
    private String conformStr;
    private String cancelStr;
    private String title;
    private String content;

    public ConformDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which is when Android fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cancel_order);
        // Binding needs the content view in place, and initData and initListener below rely on the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Null fields leave the layout's own text in place.
        if (title != null) {
            tvTitle.setText(title);
        }
        if (content != null) {
            tvContent.setText(content);
        }
        if (conformStr != null) {
            tvConfirm.setText(conformStr);
        }
        if (cancelStr != null) {
            tvCancel.setText(cancelStr);
        }
    }

    private void initView() {
    }

    private void initListener() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a confirm click does nothing at all, not even dismiss.
                if (onConformListener != null) {
                    onConformListener.onConform();
                    dismiss();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                    dismiss();
                }
            }
        });
    }

    /**
     * 确认对话框回调处理
     */
    public void setOnConformListener(String conformStr,
                                     OnConformListener onConformListener) {
        // A null text keeps any earlier text, so a label cannot be reset to the layout default;
        // the listener is replaced even when null.
        if (conformStr != null) {
            this.conformStr = conformStr;
        }
        this.onConformListener = onConformListener;
    }

    /**
     * 取消对话框回调处理
     */
    public void setOnCancelListener(String cancelStr,
                                    OnCancelListener onCancelListener) {
        if (cancelStr != null) {
            this.cancelStr = cancelStr;
        }
        this.onCancelListener = onCancelListener;
    }

    /**
     * Overloads Dialog's CharSequence setTitle for String arguments and only stores the text for
     * initData; it does not change a window title.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    public void setContent(String content) {
        if (content != null) {
            this.content = content;
        }
    }

    public interface OnConformListener {
        void onConform();
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
