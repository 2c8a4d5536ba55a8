/*
 * Serves as the base for the app's activities: runs a presenter through the lifecycle, wraps each
 * subclass layout in a shared frame with a title bar, and collects Rx subscriptions in one
 * composite that is ended on destroy. onCreate fixes the order: register with AppManager, create
 * and attach the presenter, set the content from initContentView, bind views, then call
 * handlerIntent, initUiAndListener and the overlay toast setup. While resumed it routes scanned
 * NFC tags to InspectionNormalActivity and shows ShowToastEvent messages from the Rx bus in an
 * overlay on the decor view. It also offers an opt-in swipe-right back gesture, request parameter
 * maps, response unwrapping and status bar helpers.
 */
package com.almevel.klt.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.almevel.klt.R;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.CustomToast;
import com.almevel.klt.data.bean.event.ShowToastEvent;
import com.almevel.klt.feature.inspection.activity.InspectionNormalActivity;
import com.almevel.klt.util.AESOperator;
import com.almevel.klt.util.AppManager;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.widget.LoadingDialog;
import com.almevel.klt.widget.titlebar.MyTitleBar;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity<P extends BasePresenter> extends RxFragmentActivity implements IHView {
    /**
     * Static, so one Handler is shared by every instance of every subclass; getHandler creates it
     * on the main looper and onDestroy drops it.
     */
    private static Handler handler = null;

    /**
     * Builds the handler lazily, so after onDestroy sets it to null the next call creates a new
     * one.
     */
    public final Handler getHandler() {
        if (handler == null)
            handler = new Handler(getMainLooper());
        return handler;
    }

    /**
     * Created in onCreate and unsubscribed in onDestroy, so bindSubscription only works after
     * onCreate has run.
     */
    private CompositeSubscription mCompositeSubscription;

    /**
     * May return null, in which case every presenter callback below is skipped.
     */
    @Nullable
    protected abstract P createPresenter();

    private P mPresenter;

    protected P getPresenter() {
        return mPresenter;
    }

    private MyTitleBar mTitleBar = null;

    private View mContentView;

    /**
     * State for the back gesture in dispatchTouchEvent; the tracker is obtained on first use and
     * recycled when a drag is released or cancelled.
     */
    private VelocityTracker mVelocityTracker;
    private int mTouchSlop;
    private int mMaximumVelocity;

    /**
     * Minimum rightward speed in pixels per second, matching the 1000 ms unit passed to
     * computeCurrentVelocity, for a release to count as going back.
     */
    private static final int FLING_MIN_VELOCITY = 700;
    /**
     * Copy of the last down event, used as the origin for drag distances; the old copy is recycled
     * before it is replaced.
     */
    private MotionEvent mCurrentDownEvent;

    protected LoadingDialog mLoadingDialog;

    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    /**
     * Cleared the first time onResume finds no adapter or a disabled one; after that a disabled
     * adapter falls through to enableForegroundDispatch.
     */
    private boolean nfcflag = true;

    /**
     * Set only between onResume and onPause; toasts are shown only while it is true.
     */
    private boolean isFront = false;
    private LinkedList<CustomToast> toastQueue = new LinkedList<CustomToast>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("activity: ", this.getClass().toString());
        //activity入栈
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);

        // Takes effect only on API 21 and later; elsewhere setStatusBarColor does nothing.
        setStatusBarColor(Color.parseColor("#008ff3"));
        ViewConfiguration vc = ViewConfiguration.get(getApplicationContext());
        // The drag threshold in dispatchTouchEvent is three times this density-scaled slop.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
        // The presenter is attached before the content is inflated, so subclass code in
        // initUiAndListener can already use getPresenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }

        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Goes through the overridden setContentView(int), which wraps the layout;
        // ButterKnife.bind must come after it so that rlNotice and tvNotice from the base frame
        // resolve.
        setContentView(initContentView());
        //绑定控件
        ButterKnife.bind(this);
        // getExtras returns null when the intent carries no extras, so implementations must accept
        // null.
        handlerIntent(getIntent().getExtras());
        initUiAndListener();
        // Runs last, so the overlay is added to the decor view on top of the content already
        // installed.
        initCustomToast();

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        // 初始化NFC设备
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // Scanned tags are sent to InspectionNormalActivity whichever activity is in front; the
        // intent is rebuilt on each onStart.
        Intent intent = new Intent(this, InspectionNormalActivity.class);
        // NFC fills the tag into the intent, so it must stay mutable (Android 12+ rejects flags 0).
        mPendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_MUTABLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }

        // Hides the overlay so a stale message is not visible when the activity returns.
        hideCustomToast();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        if (null == mNfcAdapter && nfcflag) {
            nfcflag = false;
        } else {
            if (mNfcAdapter != null) {
                if (!mNfcAdapter.isEnabled() && nfcflag) {


                    nfcflag = false;
                } else {
                    // With null filters and tech lists, every tag goes to mPendingIntent while
                    // this activity is resumed.
                    mNfcAdapter.enableForegroundDispatch(this,
                            mPendingIntent, null, null);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        // Foreground dispatch has to be switched off before the activity leaves the foreground.
        if (null != mNfcAdapter) {
            mNfcAdapter.disableForegroundDispatch(this);
            mNfcAdapter.disableForegroundNdefPush(this);
        }
        hideCustomToast();
    }

    @Override
    protected void onDestroy() {
        Log.d("BaseActivity.ondestory", DateUtils.getCurrentTime());
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
            // Passes true when the activity is destroyed without finishing, for example on a
            // configuration change.
            mPresenter.detachView(!isFinishing());
        }

        // Because the handler is static, this clears tasks that any instance posted through it,
        // including pending toast hides; getHandler creates a new one on demand.
        if (ObjUtil.isNotEmpty(handler)) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // Ends every bound subscription, including the Rx bus listener added in initCustomToast.
        mCompositeSubscription.unsubscribe();
        mCompositeSubscription.clear();
        //activity出栈
        AppManager.getAppManager().finishActivity(this);
        //解除绑定
        ButterKnife.unbind(this);
    }

    /**
     * Receives the launch extras, possibly null, after views are bound and before
     * initUiAndListener.
     */
    public abstract void handlerIntent(Bundle extras);

    public abstract void initUiAndListener();

    @LayoutRes
    public abstract int initContentView();

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout goes inside fl_content of activity_base; it is inflated with no
        // parent, so FrameLayout's default parameters make it fill the container.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_base,
                null);
        FrameLayout container = (FrameLayout) rootView
                .findViewById(R.id.fl_content);
        container.addView(LayoutInflater.from(this).inflate(layoutResID,
                null));
        setContentView(rootView);
    }

    @Override
    public void setContentView(View view) {
        // requestWindowFeature throws once content exists, so this may run only once per window.
        if (isShowTitleBar()) {
            requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            super.setContentView(view);
            // The custom title layout has to be set after the content, as FEATURE_CUSTOM_TITLE
            // requires.
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.base_title_bar);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.setContentView(view);
        }
        // Kept as the root that canScroll searches during the back gesture.
        mContentView = view;
    }

    /**
     * Subclasses return false to get a window with no title.
     */
    protected boolean isShowTitleBar() {
        return true;
    }

    @Override
    public void finish() {
        // Clears handlers held in subclass fields before finishing, so their queued tasks do not
        // run afterwards.
        removeAllHandler();
        super.finish();
    }

    /**
     * These come from activity_base and are bound by the ViewBinder; the overlay toast uses the
     * separate views below.
     */
    @Bind(R.id.rl_notice)
    RelativeLayout rlNotice;
    @Bind(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Overlay toast views, looked up by hand in initCustomToast rather than by ButterKnife.
     */
    RelativeLayout rlNoticeDec;
    TextView tvNoticeDec;

    /**
     * 初始化自定义Toast
     */
    private void initCustomToast() {
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        // Inflated against decorView without attaching it, so FrameLayout params are created and
        // the top margin can be set before addView.
        View toastView = LayoutInflater.from(this).inflate(R.layout.custom_toast, decorView, false);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toastView.getLayoutParams();
        // Keeps the overlay below the status bar.
        params.topMargin = getStatusBarHeight();
        decorView.addView(toastView);

        rlNoticeDec = (RelativeLayout) toastView.findViewById(R.id.rl_toast_notice);
        tvNoticeDec = (TextView) toastView.findViewById(R.id.tv_toast_notice);
        // Only ShowToastEvent objects are handled, and only while the activity is in front; events
        // that arrive in the background are dropped, not queued.
        bindSubscription(RxBusUtil.getInstance().toObserverable()
                .compose(bindToLifecycle())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        if (obj instanceof ShowToastEvent) {
                            if (isFront) {
                                showCustomToast(((ShowToastEvent) obj).getToast());
                            }
                        }
                    }
                }));
    }


    /**
     * 自定义Toast是否显示
     */
    private boolean isCustomToastShowed() {
        // Overlay visibility is the only signal that a toast is already on screen.
        return (rlNoticeDec.getVisibility() == View.VISIBLE);
    }

    /**
     * 显示Toast
     */
    public void showCustomToast(CustomToast toast) {
        // A toast that arrives while another one is visible is dropped.
        if (!isCustomToastShowed()) {
            if (isFront) {
                rlNoticeDec.setVisibility(View.VISIBLE);
                rlNoticeDec.setOnClickListener(toast.getListener());
                tvNoticeDec.setText(toast.getContent());
                animateToastIn();
                // Hides the overlay after toast.getDelay() milliseconds, for example 3000 for the
                // test toast. It runs on the shared handler, so clearing that handler cancels the
                // hide.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideCustomToast();
                        animateToastOut();
                    }
                }, toast.getDelay());
            }
        }
    }

    /**
     * 隐藏Toast
     */
    public void hideCustomToast() {
        // Called from onStop, onPause and delayed runnables, so it returns early once the activity
        // is destroyed.
        if (isDestroyed()) return;
        // The views are null until initCustomToast has run.
        if (ObjUtil.isEmpty(rlNoticeDec) || ObjUtil.isEmpty(tvNoticeDec)) return;
        // Resets visibility, listener and text so the next showCustomToast starts clean.
        rlNoticeDec.setVisibility(View.GONE);
        rlNoticeDec.setOnClickListener(null);
        tvNoticeDec.setText("");
    }

    /**
     * 通知栏淡入动画
     */
    private void animateToastIn() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // Sets the duration here instead of using the one from the animation resource.
        anim.setDuration(240);
        rlNoticeDec.startAnimation(anim);
    }

    /**
     * 通知栏淡出动画
     */
    private void animateToastOut() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        anim.setDuration(240);
        rlNoticeDec.startAnimation(anim);
    }

    /**
     * 获取标题栏
     */
    public MyTitleBar getTitleBar() {
        // Looks the bar up once in the custom title layout. When it is absent, for example when
        // isShowTitleBar returns false, it returns a hidden bar not attached to any view, so
        // callers never get null.
        if (mTitleBar == null) {
            mTitleBar = (MyTitleBar) findViewById(R.id.act_titlebar);
        }
        if (mTitleBar == null) {
            mTitleBar = new MyTitleBar(this);
            mTitleBar.setVisibility(View.GONE);
        }
        return mTitleBar;
    }

    public LoadingDialog getLoadingDialog() {
        // Created on first use; the back key can cancel it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
            mLoadingDialog.setCancelable(true);
        }
        return mLoadingDialog;
    }

    @Override
    public void hideProgressDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
                // Set to null after dismissing, so the next show builds a fresh dialog.
                mLoadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // Shows the dialog with the default loading message.
        showProgressDialog("正在加载");
    }

    @Override
    public void showProgressDialog(String msg) {
        try {
            // Both calls return the same instance, since the first one creates it if needed.
            getLoadingDialog().setMessage(msg);
            getLoadingDialog().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定事件
     */
    public void bindSubscription(Subscription subscription) {
        // Added subscriptions are unsubscribed together in onDestroy.
        mCompositeSubscription.add(subscription);
    }

    /**
     * 解绑事件
     */
    protected void unBindSubscription(Subscription subscription) {
        // In RxJava 1, removing a subscription from a CompositeSubscription also unsubscribes it.
        mCompositeSubscription.remove(subscription);
    }

    /**
     * 清除activity中所有的handler任务和消息
     */
    public void removeAllHandler() {
        // Walks from the runtime class up to, but not including, BaseActivity, so the static
        // handler here is left alone. Fields of any Handler type and any visibility are read by
        // reflection; null fields are skipped and per-field errors are printed.
        Class<?> clazz = this.getClass();
        try {
            while (clazz != BaseActivity.class) {
                Field[] fields = clazz.getDeclaredFields();
                if (fields != null) {
                    for (int i = 0, length = fields.length; i < length; i++) {
                        Class<?> type = fields[i].getType();
                        if (Handler.class.isAssignableFrom(type)) {
                            try {
                                fields[i].setAccessible(true);
                                Handler handler = (Handler) fields[i].get(this);
                                if (handler != null) {
                                    handler.removeCallbacksAndMessages(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Subclasses return true to turn on the swipe-back tracking below; it is asked once per event.
     */
    protected boolean isOnGestureBack(MotionEvent ev) {
        return false;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracking runs alongside normal dispatch; super always receives the event, sometimes
        // rewritten to ACTION_CANCEL.
        if (isOnGestureBack(ev)) {
            final int action = ev.getAction();
            // Masks off the pointer index bits so that multi-touch actions compare equal.
            final int actionCode = action & MotionEvent.ACTION_MASK;

            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }

            mVelocityTracker.addMovement(ev);

            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                    if (mCurrentDownEvent != null) {
                        mCurrentDownEvent.recycle();
                    }
                    // The event is copied because the framework recycles ev after dispatch.
                    mCurrentDownEvent = MotionEvent.obtain(ev);
                    break;
                case MotionEvent.ACTION_MOVE:

                    // A move with no recorded down uses itself as the origin, so the distance
                    // starts at zero.
                    if (mCurrentDownEvent == null) {
                        mCurrentDownEvent = MotionEvent.obtain(ev);
                    }
                    float xDiff = MotionEventCompat.getX(ev, 0)
                            - mCurrentDownEvent.getX();
                    // Vertical travel is doubled, so horizontal travel has to exceed twice the
                    // vertical. Example: with a slop of 16 px, 60 px right and 20 px down gives 60
                    // > 48 and 60 > 40, so a drag starts unless a child can scroll.
                    float yDiff = Math.abs(MotionEventCompat.getY(ev, 0) - mCurrentDownEvent.getY()) * 2;
                    float motionX = MotionEventCompat.getX(ev, 0);
                    float motionY = MotionEventCompat.getY(ev, 0);
                    // canScroll stops the gesture from taking a swipe that a horizontally
                    // scrollable child can use.
                    if (xDiff > mTouchSlop * 3 && xDiff > yDiff
                            && !canScroll(mContentView, false, (int) xDiff,
                            (int) motionX, (int) motionY)) {
                        isDrag = true;
                        // Children see a cancel, so they drop their pressed or scrolling state.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isDrag) {
                        final VelocityTracker velocityTracker = mVelocityTracker;
                        // Velocity is in pixels per second, capped at the system maximum fling
                        // speed.
                        velocityTracker.computeCurrentVelocity(1000,
                                mMaximumVelocity);

                        int initialVelocity = (int) velocityTracker
                                .getXVelocity();

                        isDrag = false;
                        if (mVelocityTracker != null) {
                            mVelocityTracker.recycle();
                            mVelocityTracker = null;
                        }

                        // Only a rightward release goes back. Example: 900 px/s calls
                        // onGestureBack, while 500 px/s lets the up event through unchanged.
                        if (initialVelocity > FLING_MIN_VELOCITY) {
                            onGestureBack();
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                    isDrag = false;
                    break;
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Set by a qualifying move and cleared on up or cancel.
     */
    boolean isDrag = false;

    /**
     * The default back action finishes the activity; override it for other behavior.
     */
    protected void onGestureBack() {
        finish();
    }

    /**
     * Searches children under the touch point, topmost first, recursing with coordinates shifted
     * by the scroll offset and child left. The root is called with checkV false, so only its
     * descendants are tested.
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                int childLeft = child.getLeft();
                int childRight = child.getRight();
                int childTop = v.getTop() + child.getTop();
                int childBottom = v.getBottom() + child.getBottom();
                if (x + scrollX >= childLeft && x + scrollX < childRight
                        && y + scrollY >= childTop && y + scrollY < childBottom
                        && canScroll(child, true, dx,
                        x + scrollX - child.getLeft(), y + scrollY)) {
                    return true;
                }
            }
        }
        // For a rightward drag dx is positive, so this asks whether the view can still scroll
        // toward its start.
        return checkV && ViewCompat.canScrollHorizontally(v, -dx);

    }

    /**
     * Always holds a timestamp; userId is added only when a cached user with a non-empty id
     * exists, and the value is the argument rather than the cached id.
     */
    protected HashMap<String, String> getHashMapParams(String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", System.currentTimeMillis() + "");
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", userId);
        }
        return params;
    }

    /**
     * Same keys as above in an Object-valued map, so callers can add values that are not strings.
     */
    protected HashMap<String, Object> getHashMapParams1(String userId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("timestamp", System.currentTimeMillis() + "");
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            params.put("userId", userId);
        }
        return params;
    }

    protected HashMap<String, String> getHashMapParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("timestamp", System.currentTimeMillis() + "");
        return params;
    }

    /**
     * Expects JSON with code, data and msg. On code 200 it returns data, decrypted by AESOperator
     * when isDecrypt is true; otherwise it returns error text with msg appended. Both results are
     * plain strings, and a missing key throws JSONException.
     */
    public String getResponseString(String responses, boolean isDecrypt) throws JSONException {
        StringBuffer msg = new StringBuffer();
        msg.append("请求错误:");
        if (StringUtil.isNotEmptyResponse(responses)) {
            JSONObject obj = new JSONObject(responses);
            // getString turns a numeric code into text, so both 200 and "200" match.
            if ("200".equalsIgnoreCase(obj.getString("code"))) {
                if (isDecrypt) {
                    return AESOperator.getInstance().decrypt(obj.getString("data"));
                } else {
                    return obj.getString("data");
                }
            } else {
                msg.append(obj.getString("msg"));
            }
        } else {
            msg.append("请求结果为空");
        }
        return msg.toString();
    }

    /**
     * On API 21 and later the layout extends under a transparent status bar; on API 19 and 20 the
     * bar is made translucent; below that nothing changes.
     */
    public void setFullScreen() {
        if(Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        }else if(Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setStatusBarColor(int statusColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusColor);
        }
    }

    public void setStatusBarBackgroundResource(final int resource) {
        // Waits until the main queue is idle so the decor view exists. Returning false removes the
        // idle handler after one run, and the layout listener reapplies the background after every
        // layout.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                // 布局变化后重新设置状态栏背景
                getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top,
                                               int right, int bottom,
                                               int oldLeft, int oldTop,
                                               int oldRight, int oldBottom) {
                        initStatusBarBackGroundResource(resource);
                    }
                });
                initStatusBarBackGroundResource(resource);
                return false;
            }
        });
    }

    final void initStatusBarBackGroundResource(int resource) {
        // The framework view id is looked up by name; getIdentifier returns 0 when it is absent.
        int id = this.getResources().getIdentifier("statusBarBackground", "id", "android");
        View statusBarView = getWindow().findViewById(id);
        //如果没有沉浸式 statusBarView为空
        if (ObjUtil.isNotEmpty(statusBarView)) {
            statusBarView.setBackgroundResource(resource);
        }
    }

    private int getStatusBarHeight() {
        int result = 0;
        // Returns 0 when the platform has no such dimension.
        int resId = getApplicationContext().getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = getApplicationContext().getResources()
                    .getDimensionPixelSize(resId);
        }
        return result;
    }

    @Override
    public Resources getResources() {
        // Every call resets the configuration to defaults, such as a font scale of 1, so system
        // display settings do not change sizes in the app.
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return resources;
    }

    /**
     * The test toast goes out over the bus, so every subscribed activity that is in front shows
     * it.
     */
    @OnClick(R.id.view)
    public void onViewClicked() {
        RxBusUtil.getInstance().send(new ShowToastEvent(new CustomToast("测试", 3000, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShort(BaseActivity.this, "测试");
            }
        })));
    }


}
