/*
 * Works around the soft keyboard covering input fields by watching the visible window height of
 * the activity's content view. When the visible part shrinks by more than a quarter of the root
 * view height, the content view's height is set to the visible height (plus the status bar on API
 * 19+). Otherwise the height recorded at the first layout is restored.
 */
package com.almevel.klt.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Desc:解决软键盘遮挡输入框
 * 判断用户可看到的高度与根布局高度的差值，如果大于根布局高度的四分之一，就认为软键盘弹起，
 * 那么就重置framlayout的高度
 */

public class SoftHideKeyBoardUtil {
    private View mChildOfContent;           // 内容布局的根View
    // 第一次布局时记录内容布局的原始高度
    private boolean isfirst = true;
    private int contentHeight;          // 内容布局的原始高度
    private int statusBarHeight;
    private int usableHeightPrevious;   // 上一次用户可以看见的窗口高度
    private FrameLayout.LayoutParams frameLayoutParams; // mChildOfContent的布局参数

    /**
     * 当键盘弹起还是隐藏时看view是否需要改变
     *
     * @param activity 需要处理的Activity,最好是全屏的Activity
     */
    public static void assistActivity(Activity activity) {
        // No reference is kept here, but the layout listener holds the instance, so it lives as
        // long as the view tree.
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // The height measured at the first layout pass is the value restored whenever the
                // keyboard is hidden.
                if (isfirst){
                    contentHeight = mChildOfContent.getHeight();
                    isfirst = false;
                }
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        // Falls back to 20 dp when no status bar height is reported.
        if (statusBarHeight==0)
            statusBarHeight = ScreenUtil.dip2px(20);
    }

    /**
     * 重新调整跟布局的高度
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root height 1920, visible height 1100 gives a difference of 820, which is
            // more than 480, so the keyboard counts as shown; on API 19+ with a 60 px status bar
            // the height becomes 1160.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // 键盘弹起，减掉键盘的高度,API 19及以上再加上statusBarHeight(状态栏高度)
                if (Build.VERSION.SDK_INT >= 19) {
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference + statusBarHeight;
                } else {
                    frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
                }
            } else {
                // 键盘隐藏,设置View的高度为原来的高度
                frameLayoutParams.height = contentHeight;
            }
            mChildOfContent.requestLayout();
            // Remembering the visible height means later layout passes with no change skip the
            // resize and the requestLayout.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 获取当前界面的可视部分高度
     *
     * @return
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
