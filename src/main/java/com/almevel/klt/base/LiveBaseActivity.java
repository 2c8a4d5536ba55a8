package com.almevel.klt.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.almevel.klt.util.AppManager;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the live-room screens: no presenter and no title bar, only the activity stack, a
 * handler on the main thread and the subscriptions that end with the screen.
 */
public abstract class LiveBaseActivity extends RxFragmentActivity {

    private Handler handler;

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mCompositeSubscription.unsubscribe();
        AppManager.getAppManager().finishActivity(this);
    }

    public final Handler getHandler() {
        if (handler == null) {
            handler = new Handler(getMainLooper());
        }
        return handler;
    }

    /**
     * 按 id 找控件
     */
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * 绑定事件，页面销毁时解除
     */
    public void bindSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    /**
     * 解除绑定（提前结束的计时器不再随页面保留）
     */
    public void unBindSubscription(Subscription subscription) {
        mCompositeSubscription.remove(subscription);
    }

    /**
     * 全屏，隐藏状态栏
     */
    protected void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
