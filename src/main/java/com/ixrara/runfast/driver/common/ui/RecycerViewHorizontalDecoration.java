/*
 * Reserves size px after each item in getItemOffsets and fills that gap in onDraw. The line is
 * placed from each child's edge plus its margin and spans the parent's padded extent. orientation
 * is compared with LinearLayoutManager.VERTICAL, and any other value is treated as horizontal.
 */
package com.ixrara.runfast.driver.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：在每一项后画一条给定粗细（px）和颜色的线；竖直列表画横线，水平列表画竖线。
 * 粗细为 0 时取 1 px，颜色为 0 时取浅灰。
 */
public class RecycerViewHorizontalDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycerViewHorizontalDecoration(Context context, int orientation, int size, int color) {
        this.orientation = orientation;
        // A negative size such as -3 also becomes 1.
        this.size = size > 0 ? size : 1;
        paint.setColor(color != 0 ? color : 0xFFE5E5E5);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap goes below every item, including the last, so the last row is followed by a
            // line too.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so lines are drawn just for items currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: a child bottom of 200, a margin of 8 and a size of 2 fill y 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
