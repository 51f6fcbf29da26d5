/*
 * Shows an update notice on the given activity through UpdateDialog. Both buttons dismiss the
 * dialog. The yes button then opens the URL with an ACTION_VIEW intent, and an empty URL or one
 * that no app can handle ends in a toast instead.
 */
package com.ixrara.runfast.driver.common.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixrara.runfast.driver.common.tool.ToastUtil;
import com.ixrara.runfast.driver.common.ui.dialog.UpdateDialog;

/**
 * 版本更新提示：在 UpdateDialog 里显示服务器给的更新说明，"立即更新"按钮用浏览器打开服务器给的下载地址。
 */
public class MyAutoUpdate {
    private final Activity activity;

    public MyAutoUpdate(Activity activity) {
        this.activity = activity;
    }

    /**
     * Not forced: the close icon only dismisses the notice.
     */
    public void showNewNoticeDialog(String description, final String url) {
        // Showing a dialog window on a finishing activity can fail, so the notice is skipped.
        if (activity.isFinishing()) {
            return;
        }
        // A one-element array lets the anonymous listener reach the dialog, which is created with
        // that listener as its argument.
        final UpdateDialog[] dialog = new UpdateDialog[1];
        dialog[0] = new UpdateDialog(activity, new UpdateDialog.OnDialogClickListener() {
            @Override
            public void clickRiderNo() {
                dialog[0].dismiss();
            }

            @Override
            public void clickRiderYes() {
                dialog[0].dismiss();
                if (TextUtils.isEmpty(url)) {
                    ToastUtil.showToast("下载地址无效");
                    return;
                }
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.showToast("没有可以打开下载地址的应用");
                }
            }
        });
        dialog[0].show();
        // Called after show, by which point a Dialog's onCreate has run.
        dialog[0].setDate(false, description);
    }
}
