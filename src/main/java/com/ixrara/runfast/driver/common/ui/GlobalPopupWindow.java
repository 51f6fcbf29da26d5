/*
 * Shows a full-width banner at the top of an activity's window that reports the state of an
 * end-of-shift approval, and hides it again. One static PopupWindow is built on the first call and
 * reused afterwards, so later calls only recolour and retext its views. Its content view stays the
 * one inflated for the first activity. showPopupWindow posts the show to the UI thread and
 * schedules hidePopupWindow after a delay. The ignore button also calls hidePopupWindow, which
 * does nothing unless the popup exists and is showing.
 */
package com.ixrara.runfast.driver.common.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrara.runfast.driver.R;

/**
 * 全局popupWindow
 */

public class GlobalPopupWindow {

    /**
     * Shared by every call and every activity; it is null until the first showPopupWindow and is
     * never cleared afterwards.
     */
    private static PopupWindow sPopupWindow;

    /**
     * 显示打卡状态界面
     */
    public static void showPopupWindow(Activity activity, int flag) {

        // The decor view supplies the parent for inflating the layout parameters and is the anchor
        // passed to showAtLocation.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (sPopupWindow == null) {
            View contentView = LayoutInflater.from(activity)
                    .inflate(R.layout.commuting_state_popup, decorView, false);
            sPopupWindow = new PopupWindow(activity);
            sPopupWindow.setContentView(contentView);
            sPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            // A transparent background means only the inflated layout's own colours show.
            sPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            sPopupWindow.setTouchable(true);
            // Outside touches do not close the banner; it is closed through hidePopupWindow,
            // either from the ignore button or from the timer.
            sPopupWindow.setOutsideTouchable(false);
        }
        LinearLayout ll_commuting = sPopupWindow.getContentView().findViewById(R.id.ll_commuting);
        final TextView tv_content = sPopupWindow.getContentView().findViewById(R.id.tv_content);
        TextView tv_ignore = sPopupWindow.getContentView().findViewById(R.id.tv_ignore);
        // Flag 0 means pending (blue), 1 means approved (orange), and any other value means
        // rejected (red); each branch sets the panel colour, the ignore button's bordered
        // background and the message.
        if (flag == 0) {
            ll_commuting.setBackgroundResource(R.color.bg_2070f6);
            tv_ignore.setBackgroundResource(R.drawable.biankuang_ecf3ff_2070f6_5dp);
            tv_content.setText("下班审批中，坚持就是胜利~");
        } else if (flag == 1) {
            ll_commuting.setBackgroundResource(R.color.bg_fba42a);
            tv_ignore.setBackgroundResource(R.drawable.biankuang_ecf3ff_fba42a_5dp);
            tv_content.setText("下班审批已通过，您今天辛苦啦~");
        } else {
            ll_commuting.setBackgroundResource(R.color.bg_ff4b4b);
            tv_ignore.setBackgroundResource(R.drawable.biankuang_ecf3ff_ff4b4b_5dp);
            tv_content.setText("下班审批不通过，请继续坚守好岗位！");
        }

        //忽略
        tv_ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalPopupWindow.hidePopupWindow();
            }
        });

        // Showing is posted to the UI thread so that callers on other threads can use this method.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                sPopupWindow.showAtLocation(decorView, Gravity.TOP, 0, 0);
                // The Handler binds to the looper of the thread it is created on, which is the UI
                // thread because this runnable runs there.
                Handler handler = new Handler();
                // Auto-dismiss comes after 3000 ms for flag 3 and after 10 * 60 * 1000 = 600000 ms
                // for every other flag. Hides scheduled by earlier calls stay pending, so
                // whichever delay runs out first dismisses the banner that is showing.
                handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            GlobalPopupWindow.hidePopupWindow();
                                        }
                                    }
                        , flag == 3 ? 3000 : 10 * 60 * 1000);
            }
        });
    }

    /**
     * 隐藏打卡状态弹窗
     */
    public static void hidePopupWindow() {
        // Before the first show, or once the popup is dismissed, this does nothing; the window
        // object is kept for reuse.
        if (sPopupWindow != null && sPopupWindow.isShowing()) {
            sPopupWindow.dismiss();
        }
    }
}
