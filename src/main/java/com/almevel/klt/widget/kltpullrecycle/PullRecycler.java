package com.almevel.klt.widget.kltpullrecycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.almevel.klt.widget.kltpullrecycle.layoutmanager.ILayoutManager;

/**
 * 下拉刷新、上拉加载更多的列表：SwipeRefreshLayout包着RecyclerView。
 * 刷新时回调 onRefresh(ACTION_PULL_TO_REFRESH)，滑到底部时回调 onRefresh(ACTION_LOAD_MORE_REFRESH)，
 * 请求结束后由页面调用 onRefreshCompleted()。
 */
public class PullRecycler extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ILayoutManager mLayoutManager;
    private BaseListAdapter mAdapter;
    private OnRecyclerRefreshListener listener;
    private int mCurrentState = ACTION_IDLE;
    private boolean isLoadMoreEnabled = false;
    private boolean isPullToRefreshEnabled = true;

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    public PullRecycler(Context context) {
        this(context, null);
    }

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (mCurrentState == ACTION_IDLE && isLoadMoreEnabled && dy > 0 && checkIfNeedLoadMore()) {
                    mCurrentState = ACTION_LOAD_MORE_REFRESH;
                    // 滚动回调里不能直接改动条目，底部加载条延后插入
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentState == ACTION_LOAD_MORE_REFRESH) {
                                mAdapter.onLoadMoreStateChanged(true);
                            }
                        }
                    });
                    mSwipeRefreshLayout.setEnabled(false);
                    if (listener != null) {
                        listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
                    }
                }
            }
        });
    }

    private boolean checkIfNeedLoadMore() {
        if (mLayoutManager == null || mAdapter == null) {
            return false;
        }
        return mLayoutManager.findLastVisiblePosition() >= mAdapter.getItemCount() - 1;
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(ILayoutManager manager) {
        this.mLayoutManager = manager;
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
        if (mAdapter != null) {
            manager.setUpAdapter(mAdapter);
        }
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        if (mLayoutManager != null) {
            mLayoutManager.setUpAdapter(adapter);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    public void addHeadView(android.view.View view) {
        mAdapter.addHeadView(view);
    }

    public void enableLoadMore(boolean enable) {
        isLoadMoreEnabled = enable;
    }

    public void enablePullToRefresh(boolean enable) {
        isPullToRefreshEnabled = enable;
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * 打开/关闭下拉刷新
     */
    public void onPullEnable(boolean enable) {
        enablePullToRefresh(enable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        enablePullToRefresh(enabled);
    }

    /**
     * 显示刷新圈并开始一次刷新
     */
    public void setRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mCurrentState = ACTION_PULL_TO_REFRESH;
        if (listener != null) {
            listener.onRefresh(ACTION_PULL_TO_REFRESH);
        }
    }

    public void onRefreshCompleted() {
        if (mCurrentState == ACTION_LOAD_MORE_REFRESH) {
            mAdapter.onLoadMoreStateChanged(false);
            mSwipeRefreshLayout.setEnabled(isPullToRefreshEnabled);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mCurrentState = ACTION_IDLE;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public RecyclerView.LayoutManager getLayoutMessage() {
        return mRecyclerView.getLayoutManager();
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }
}
