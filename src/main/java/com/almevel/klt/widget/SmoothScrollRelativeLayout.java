/*
 * A RelativeLayout that animates its own scroll offset instead of jumping. smoothScrollTo or
 * smoothScrollBy starts a Scroller and invalidates the view. Each redraw then calls computeScroll,
 * which applies the Scroller's current position and schedules another frame until the animation
 * ends.
 */
package com.almevel.klt.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Scroller;

/**
 * RelativeLayout增强类
 * 可以控制平滑移动
 */
public class SmoothScrollRelativeLayout extends RelativeLayout {
    private Context         mContext;       //上下文
    private Scroller        mScroller;      //Scroller对象

    /**
     * 构造方法
     * @param mContext      上下文
     */
    public SmoothScrollRelativeLayout(Context mContext) {
        super(mContext);
        this.mContext   = mContext;
        initScroller();
    }

    public SmoothScrollRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext   = context;
        initScroller();
    }

    public SmoothScrollRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext   = context;
        initScroller();
    }



    /**
     * 初始化Scroller
     */
    private void initScroller() {
        // Uses the context saved by each constructor, so it must run after mContext is assigned.
        this.mScroller = new Scroller(this.mContext);
    }


    /**
     * 平滑上升到对应位置
     * @param destX     停留的x位置
     * @param destY     停留的y位置
     */
    public void smoothScrollTo(int destX, int destY) {
        int     scrollX     = getScrollX();
        // Turns the absolute target into an offset from the current scroll. For example, with
        // scrollY 100, smoothScrollTo(0, 400) gives deltaY 300, animated over 500 ms.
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
        // Starts from the current scroll, so a call made mid-animation begins where the content is
        // now and runs a new 500 ms span.
        this.mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, 500);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation is finished, which stops the
        // postInvalidate loop.
        if(this.mScroller.computeScrollOffset()) {
            scrollTo(this.mScroller.getCurrX(), this.mScroller.getCurrY());
            postInvalidate();
        }
    }
}
