package com.almevel.klt.util.vegalayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表：滑出顶部的那一项随滑出的比例缩小、变淡，像被下面的项压住
 */
public class VegaLayoutManager extends RecyclerView.LayoutManager {
    private static final float MIN_SCALE = 0.8f;
    private int scroll = 0;
    private int totalHeight = 0;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            scroll = 0;
            totalHeight = 0;
            return;
        }
        // 量出总高度，再按当前滚动位置摆放
        detachAndScrapAttachedViews(recycler);
        totalHeight = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            totalHeight += getDecoratedMeasuredHeight(view);
            recycler.recycleView(view);
        }
        scroll = Math.max(0, Math.min(scroll, maxScroll()));
        fill(recycler, state);
    }

    private int maxScroll() {
        return Math.max(0, totalHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scroll + dy, maxScroll()));
        int consumed = target - scroll;
        scroll = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler, state);
        return consumed;
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int top = getPaddingTop() - scroll;
        int bottomLimit = getHeight() - getPaddingBottom();
        for (int i = 0; i < state.getItemCount() && top < bottomLimit; i++) {
            View view = recycler.getViewForPosition(i);
            measureChildWithMargins(view, 0, 0);
            int height = getDecoratedMeasuredHeight(view);
            if (top + height > getPaddingTop()) {
                addView(view);
                layoutDecoratedWithMargins(view, getPaddingLeft(), top,
                        getPaddingLeft() + getDecoratedMeasuredWidth(view), top + height);
                float hidden = top < getPaddingTop() ? (float) (getPaddingTop() - top) / height : 0f;
                float scale = 1f - (1f - MIN_SCALE) * hidden;
                view.setPivotY(height);
                view.setScaleX(scale);
                view.setScaleY(scale);
                view.setAlpha(1f - hidden);
            } else {
                recycler.recycleView(view);
            }
            top += height;
        }
    }
}
