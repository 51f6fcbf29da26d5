package com.ixrara.runfast.driver.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 对话框工具。
 */
public class DialogHelper {

    /**
     * A spinning wait dialog with the message; the caller shows it.
     */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
