/*
 * Adds the same Scroller-driven smooth scrolling to SuperSwipeRefreshLayout. smoothScrollTo and
 * smoothScrollBy start a 500 ms Scroller run, and the framework's computeScroll callback moves the
 * content one step per frame until the run ends.
 */
package com.almevel.klt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Scroller;

public class SmoothScrollSuperRefreshLayout extends SuperSwipeRefreshLayout {
    private Context         mContext;       //上下文
    private Scroller mScroller;      //Scroller对象

    /**
     * 构造方法
     */
    public SmoothScrollSuperRefreshLayout(Context context) {
        super(context);
        this.mContext   = context;
        initScroller();
    }

    public SmoothScrollSuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext   = context;
        initScroller();
    }



    /**
     * 初始化Scroller
     */
    private void initScroller() {
        // Must run after mContext is set, which both constructors do before calling it.
        this.mScroller = new Scroller(this.mContext);
    }


    /**
     * 平滑上升到对应位置
     * @param destX     停留的x位置
     * @param destY     停留的y位置
     */
    public void smoothScrollTo(int destX, int destY) {
        int     scrollX     = getScrollX();
        // Converts the target into an offset from the current scroll. For example, scrollX 50 and
        // destX 0 give a delta of -50.
        int     delta       = destX - scrollX;

        int     scrollY     = getScrollY();
        int     deltaY      = destY - scrollY;

        this.mScroller.startScroll(scrollX, scrollY, delta, deltaY, 500);
        invalidate();
    }

    /**
     * 平滑移动多少距离
     * @param dx    x方向移动的距离
     * @param dy    y方向移动的距离
     */
    public void smoothScrollBy(int dx, int dy) {
        this.mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the interpolated position and posts another redraw; the loop stops
        // when computeScrollOffset returns false.
        if(this.mScroller.computeScrollOffset()) {
            scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
            postInvalidate();
        }
    }
}
