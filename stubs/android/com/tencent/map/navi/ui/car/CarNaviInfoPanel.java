// Stand-in for the Tencent navigation SDK's navigation info panel: a plain view whose stop button reports onNaviStop.
package com.tencent.map.navi.ui.car;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;

public class CarNaviInfoPanel extends FrameLayout {
    private OnNaviInfoListener listener;

    public CarNaviInfoPanel(Context context) {
        super(context);
        Button stop = new Button(context);
        stop.setText("结束导航");
        stop.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviStop();
            }
        });
        addView(stop);
    }

    public void setOnNaviInfoListener(OnNaviInfoListener listener) {
        this.listener = listener;
    }

    public interface OnNaviInfoListener {
        void onNaviStop();
    }
}
