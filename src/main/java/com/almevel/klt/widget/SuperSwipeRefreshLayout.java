package com.almevel.klt.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 下拉刷新 + 上拉加载更多。下拉由SwipeRefreshLayout处理；内容已滑到底部时继续上拉，
 * 松手时上拉距离达到触发距离即开始加载更多，加载结束由页面调用 setLoadMore(false)。
 */
public class SuperSwipeRefreshLayout extends SwipeRefreshLayout {
    private static final int DEFAULT_TRIGGER_DISTANCE_DP = 64;

    private OnPullRefreshListener mPullRefreshListener;
    private OnPushLoadMoreListener mPushLoadMoreListener;
    private int mTriggerDistance;
    private boolean mLoadMore;
    private float mDownY;
    private float mPullDownStartY;
    private boolean mPushing;
    private boolean mPulling;
    private boolean mPushEnable;
    private boolean mPullEnable;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = (int) (DEFAULT_TRIGGER_DISTANCE_DP * getResources().getDisplayMetrics().density);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPullRefreshListener != null) {
                    mPullRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushLoadMoreListener = listener;
    }

    @Override
    public void setDistanceToTriggerSync(int distance) {
        super.setDistanceToTriggerSync(distance);
        mTriggerDistance = distance;
    }

    /**
     * 开始或结束加载更多
     */
    public void setLoadMore(boolean loadMore) {
        if (loadMore && !mLoadMore && mPushLoadMoreListener != null) {
            mLoadMore = true;
            mPushLoadMoreListener.onLoadMore();
        } else {
            mLoadMore = loadMore;
        }
    }

    private View getTarget() {
        // 第0个子View是刷新圈，内容是另一个
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!child.getClass().getSimpleName().equals("CircleImageView")) {
                return child;
            }
        }
        return null;
    }

    private boolean canChildScrollDown() {
        View target = getTarget();
        return target != null && target.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            trackPush(ev);
            trackPull(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void trackPull(MotionEvent ev) {
        if (mPullRefreshListener == null || isRefreshing()) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPullDownStartY = ev.getY();
                mPulling = !canChildScrollUp();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPulling) {
                    int distance = (int) Math.max(0, ev.getY() - mPullDownStartY);
                    mPullRefreshListener.onPullDistance(distance);
                    boolean enable = distance >= mTriggerDistance;
                    if (enable != mPullEnable) {
                        mPullEnable = enable;
                        mPullRefreshListener.onPullEnable(enable);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mPulling = false;
                mPullEnable = false;
                break;
        }
    }

    private void trackPush(MotionEvent ev) {
        if (mPushLoadMoreListener == null || mLoadMore || isRefreshing()) {
            return;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canChildScrollDown()) {
                    if (!mPushing) {
                        // 从滑到底部的位置开始计算上拉距离
                        mPushing = true;
                        mDownY = ev.getY();
                    }
                    int distance = (int) Math.max(0, mDownY - ev.getY());
                    mPushLoadMoreListener.onPushDistance(distance);
                    boolean enable = distance >= mTriggerDistance;
                    if (enable != mPushEnable) {
                        mPushEnable = enable;
                        mPushLoadMoreListener.onPushEnable(enable);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mPushing && mPushEnable) {
                    setLoadMore(true);
                }
                mPushing = false;
                mPushEnable = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mPushing = false;
                mPushEnable = false;
                break;
        }
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
