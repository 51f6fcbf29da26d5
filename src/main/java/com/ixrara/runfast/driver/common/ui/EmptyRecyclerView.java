/*
 * Keeps an optional empty view's visibility in step with the adapter. setAdapter moves one shared
 * data observer from the old adapter to the new one. The observer's change, insert and remove
 * callbacks, and both setAdapter and setEmptyView, rerun the empty check.
 */
package com.ixrara.runfast.driver.common.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表为空时显示给定的空视图（如"暂无订单"图片），有数据时隐藏它；随适配器的数据变化自动切换。
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;
    /**
     * One instance is reused, so it can be unregistered from exactly the adapter it was registered
     * with.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // Without this, the replaced adapter's changes would keep toggling the empty view.
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // Checked at once, so the empty view is right before any data change arrives.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // An empty view set after the adapter takes the correct visibility immediately.
        checkIfEmpty();
    }

    /**
     * No adapter counts as empty.
     */
    private void checkIfEmpty() {
        if (emptyView != null) {
            // Example: an adapter with 0 items shows the empty view, and one with 3 items hides
            // it.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
