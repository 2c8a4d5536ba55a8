package com.almevel.klt.widget.kltpullrecycle.layoutmanager;

import android.support.v7.widget.RecyclerView;

import com.almevel.klt.widget.kltpullrecycle.BaseListAdapter;

/**
 * PullRecycler所用的布局管理器
 */
public interface ILayoutManager {
    RecyclerView.LayoutManager getLayoutManager();

    int findLastVisiblePosition();

    void setUpAdapter(BaseListAdapter adapter);
}
