/*
 * Builds, without showing it, a full-width popup that lists the given TurnOrderDriverSelect
 * entries through DriverSelectPopWindowAdaptet. Tapping a row reports its position to the caller's
 * callback and closes the popup. The caller must still show the returned window.
 */
package com.ixrara.runfast.driver.common.tool;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixrara.runfast.driver.R;
import com.ixrara.runfast.driver.activity.TurnOrderActivity;
import com.ixrara.runfast.driver.adapter.DriverSelectPopWindowAdaptet;
import com.ixrara.runfast.driver.module.TurnOrderDriverSelect;

import java.util.List;

public class PopupWindowUtils {

    public static PopupWindow getDriverFilterPopupWindow(Context context, List<TurnOrderDriverSelect> list, final TurnOrderActivity.Callback callback){
        View popupView = LayoutInflater.from(context).inflate(R.layout.popupwindow_turn_order_select, null);
        // Width matches the parent and height wraps the list; the last argument makes the popup
        // focusable, so it takes input ahead of the window beneath it.
        final PopupWindow driverFilterPopupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        driverFilterPopupWindow.setOutsideTouchable(true);
        driverFilterPopupWindow.setFocusable(true);
        // A background drawable is set because on older Android versions a popup without one does
        // not close on outside touches.
        driverFilterPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        ListView listview = popupView.findViewById(R.id.lv_driver);
        DriverSelectPopWindowAdaptet adapter = new DriverSelectPopWindowAdaptet(context, list);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the row index in the list; it is passed before dismiss, so the
                // callback runs while the popup is still showing.
                callback.onItemClick(position);
                driverFilterPopupWindow.dismiss();
            }
        });
        driverFilterPopupWindow.setContentView(popupView);
        return driverFilterPopupWindow;
    }
}
