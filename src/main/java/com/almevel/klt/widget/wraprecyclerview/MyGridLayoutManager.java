package com.almevel.klt.widget.wraprecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可禁止纵向滑动的网格布局(嵌在可滑动的父布局中时用)
 */
public class MyGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
