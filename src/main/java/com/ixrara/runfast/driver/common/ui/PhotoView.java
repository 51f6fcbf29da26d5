/*
 * Pinch-zoom ImageView. Until enable is called, touches fall through to the plain ImageView
 * handling. Afterwards a ScaleGestureDetector changes the view's own scaleX and scaleY about its
 * pivot, not the image matrix, and the view claims every touch event.
 */
package com.ixrara.runfast.driver.common.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：enable() 之后双指缩放（1 到 4 倍）。
 */
public class PhotoView extends ImageView {
    private ScaleGestureDetector detector;

    public PhotoView(Context context) {
        super(context);
    }

    public void enable() {
        detector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies the current scale by the gesture factor and clamps it to 1 to 4. For
                // example, 3.5 times 1.2 is 4.2, which becomes 4.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (detector == null) {
            return super.onTouchEvent(event);
        }
        detector.onTouchEvent(event);
        // While zoomed or pinching, the pager must not take the gesture as a page swipe.
        getParent().requestDisallowInterceptTouchEvent(getScaleX() > 1f || event.getPointerCount() > 1);
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }
}
