package com.ixrara.runfast.driver.common.tool;

import android.view.View;
import android.widget.TextView;

/**
 * 视图工具。
 */
public class ViewUtils {

    /**
     * Sets a count badge's text ("99+" above 99) and hides the badge when the count is 0 or less.
     */
    public static void setImageCount(TextView view, int count) {
        view.setText(count > 99 ? "99+" : String.valueOf(Math.max(count, 0)));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
