/*
 * Contract for showing a waiting ProgressDialog with a default, resource or string message, and
 * hiding it again.
 */
package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.ProgressDialog;

public interface DialogControl {
    /**
     * 显示等待对话框
     */
    public ProgressDialog showWaitDialog();

    /**
     * 显示等待框
     */
    public ProgressDialog showWaitDialog(int resid);

    /**
     * 显示等待框
     */
    public ProgressDialog showWaitDialog(String message);

    /**
     * 隐藏等待框
     */
    public void hideWaitDialog();
}
