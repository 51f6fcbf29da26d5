/*
 * Shows SweetAlert warning dialogs with either one confirm button or both confirm and cancel
 * buttons, passing each click to the caller's listener before the dialog closes with its
 * animation. Each call also stores its listener in a public field, overwriting the earlier one,
 * but the click handlers use the listener passed to that same call.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogUtils {

    public OnChooseListener onChooseListener;
    public OnShowListener onShowListener;

    public interface OnChooseListener {
        void onConfirm(SweetAlertDialog sweetAlertDialog);

        void onCancel(SweetAlertDialog sweetAlertDialog);
    }

    public interface OnShowListener {
        void onShow(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * One-button form: a confirm click calls onShow and then dismisses; a null listener makes the
     * click throw.
     */
    public void showDialog(Context context, String title, String content, String confirmButtonName, final OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmButtonName)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        onShowListener.onShow(sweetAlertDialog);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }).show();
    }

    /**
     * Two-button form: confirm calls onConfirm and cancel calls onCancel, each before
     * dismissWithAnimation, so the listener still sees the dialog open.
     */
    public void showDialog(Context context, String title, String content, String confirmButtonName,
                           String cancelButtonName, final OnChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmButtonName)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        onChooseListener.onConfirm(sweetAlertDialog);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .setCancelText(cancelButtonName)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        onChooseListener.onCancel(sweetAlertDialog);
                        sweetAlertDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

}
