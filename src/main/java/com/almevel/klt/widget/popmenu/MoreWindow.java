/*
 * Shows a full-screen popup over an Activity: a blurred snapshot of the screen sits behind a menu
 * of entries and a date-and-weather header. The caller builds it with the Activity, calls init()
 * to size it to the display, then calls showMoreWindow(), which inflates the layout and binds its
 * views. showMoreWindow() then fills the header from stored preferences, animates the children in,
 * sets the blur as background, shows the window and starts a weather request whose reply
 * overwrites the header and the stored values. close() fades and slides everything out and
 * dismisses when the fade ends, and destroy() releases the two bitmaps that blur() keeps in
 * fields.
 */
package com.almevel.klt.widget.popmenu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.almevel.klt.R;
import com.almevel.klt.feature.attendanceNew.activity.NewTimeCardActivity;
import com.almevel.klt.feature.auchor.activity.LiveModeChooseActivity;
import com.almevel.klt.feature.document.activity.DocumentmanagementActivity;
import com.almevel.klt.feature.educationtrain.activity.EducationTrainListActivity;
import com.almevel.klt.feature.main.activity.AnquanYuanActivity;
import com.almevel.klt.feature.safelog.activity.SafetylogconstructionActivity;
import com.almevel.klt.feature.statement.activity.StatementActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.SharedPreferencesUtils;
import com.almevel.klt.util.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述	弹出更多的窗体
 */
public class MoreWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Log tag, used only for the blur timing message.
     */
    private String TAG = MoreWindow.class.getSimpleName();
    private RelativeLayout rlTotal;
    /**
     * Top of the Activity's visible display frame, read in init() and later passed as the y offset
     * of showAtLocation.
     */
    private int statusBarHeight;//状态栏高度
    /**
     * Set to true in show() and cleared at the very start of close(), so isShow() already returns
     * false during the 550 ms fade-out, while the window is still on screen.
     */
    private boolean show = false;

    ImageView centerMusicWindowClose;
    RelativeLayout rlBackground;
    TextView dateTimeWeekTvId;
    private RelativeLayout layout;
    int count = 0;
    LinearLayout line1LayoutId;
    TextView dateTimeDayTvId;
    LinearLayout line1LyId;
    TextView locationCityTvId;
    TextView moreWindowKq;
    TextView weaterTypeTvId;
    private RelativeLayout relativeLayout;
    TextView moreWindowSphy;
    TextView moreWindowYcxj;
    TextView moreWindowRzgl;
    TextView moreWindowJypx;
    TextView moreWindowWdgl;
    TextView moreWindowSjbb;
    TextView dateTimeMonthYearTvId;
    TextView dateTimeFabuTimeTvId;
    LinearLayout relative1;
    /**
     * mBitmap holds the drawing cache of the root view and overlay holds the shrunken, blurred
     * copy; both stay referenced until destroy() recycles them.
     */
    private Bitmap mBitmap = null;
    private Bitmap overlay = null;

    /**
     * Created with the no-arg constructor, so it posts to the Looper of the thread that built this
     * window; the staggered child animations are queued on it.
     */
    private Handler mHandler = new Handler();

    public boolean isShow() {
        return show;
    }

    private int mWidth;
    private int mHeight;
    Activity mContext;

    /**
     * Only stores the Activity. init() must run before showMoreWindow(), because the window's size
     * and the status bar offset are set there.
     */
    public MoreWindow(Activity context) {
        mContext = context;
    }

    /**
     * Reads the status bar height, then sizes the window to the full display size in pixels from
     * DisplayMetrics.
     */
    public void init() {
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        DisplayMetrics metric = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metric);

        mWidth = metric.widthPixels;
        mHeight = metric.heightPixels;

        // This focus setting does not last: initView() calls setFocusable(false) on every
        // showMoreWindow(), before the window is shown.
        setFocusable(true);
        setWidth(mWidth);
        setHeight(mHeight);
    }

    /**
     * 对屏幕进行截屏然后进行高斯模糊
     *
     * @return
     */
    private Bitmap blur() {
        long start = System.currentTimeMillis();
        // Requires the Activity's layout to contain R.id.rl_root_view; without it, view is null
        // and the next line throws.
        View view = mContext.findViewById(R.id.rl_root_view);
        // Dropping the old cache first forces buildDrawingCache() to capture what is on screen
        // now, not the image from an earlier opening.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        mBitmap = view.getDrawingCache();

        // The snapshot is drawn at 1/8 size before blurring, so the blur touches 1/64 of the
        // pixels. A 1080x1920 capture becomes 135x240, and a radius of 10 there spreads over
        // roughly 80 screen pixels once the image is stretched back to full size.
        float scaleFactor = 8;
        float radius = 10;

        overlay = Bitmap.createBitmap((int) (mBitmap.getWidth() / scaleFactor), (int) (mBitmap.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // Scaling the canvas by 1/8 lets the full-size bitmap, drawn at 0,0, fill the small one
        // exactly; FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(mBitmap, 0, 0, paint);

        // The blurred result replaces the overlay field, which is both returned and later recycled
        // by destroy().
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        Log.i(TAG, "blur time is:" + (System.currentTimeMillis() - start));
        return overlay;
    }

    /**
     * Builds a set with a main vertical slide from fromY to toY over 300 ms, plus a short -10 to 2
     * pixel nudge that starts at 250 ms. AnimationSet(true) makes both share one interpolator, and
     * the listener does nothing.
     */
    private Animation showAnimation1(final View view, int fromY, int toY) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation ranslateAnimation = new TranslateAnimation(0, 0
                , fromY, toY);
        ranslateAnimation.setDuration(300);

        TranslateAnimation ranslateAnimation1 = new TranslateAnimation(0, 0
                , -10, 2);
        ranslateAnimation1.setDuration(100);
        ranslateAnimation1.setStartOffset(250);

        animationSet.addAnimation(ranslateAnimation1);
        animationSet.addAnimation(ranslateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animationSet;
    }

    /**
     * 弹出更多选项
     *
     * @param v
     * @param id 需要传入的id值
     */
    public void showMoreWindow(View v, int id) {
        // A fresh layout is inflated on every call, so all view fields are rebound to the new
        // views and the previous content is replaced.
        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.center_music_more_window, null);
        setContentView(layout);
        layout.findViewById(R.id.line1_layout_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong(mContext, "dian ji");
            }
        });
        // Must run before the close listener and show(), since both use fields that initView()
        // assigns: centerMusicWindowClose, rlTotal and relativeLayout.
        initView(layout);//初始化View
        centerMusicWindowClose.setOnClickListener(new View.OnClickListener() {   //更多关闭
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // Animations start before the window is attached; the first child slides are delayed
        // through mHandler, so they run after showAtLocation below.
        show();
        // The snapshot is taken before showAtLocation, so it shows the Activity without this popup
        // on top.
        rlBackground.setBackground(new BitmapDrawable(mContext.getResources(), blur()));
        setBackgroundDrawable(new BitmapDrawable());

        // Uses bottom gravity with the status bar height, from init(), as the y offset.
        showAtLocation(v, Gravity.BOTTOM, 0, statusBarHeight);

        // The request is asynchronous; until it answers, the header shows the cached values that
        // setUitoView() wrote during initView().
        getWarterDate();
    }

    /**
     * 初始化View
     *
     * @param mLayout
     */
    private void initView(RelativeLayout mLayout) {

        // Each lookup assumes the inflated layout defines the id; a missing one yields null and
        // fails later, when the view is used.
        rlBackground = (RelativeLayout) mLayout.findViewById(R.id.rl_background);
        rlTotal = (RelativeLayout) mLayout.findViewById(R.id.rl_total);
        relativeLayout = (RelativeLayout) mLayout.findViewById(R.id.relative_1);
        dateTimeDayTvId = (TextView) mLayout.findViewById(R.id.date_time_day_tv_id);
        dateTimeWeekTvId = (TextView) mLayout.findViewById(R.id.date_time_week_tv_id);
        dateTimeMonthYearTvId = (TextView) mLayout.findViewById(R.id.date_time_month_year_tv_id);
        dateTimeFabuTimeTvId = (TextView) mLayout.findViewById(R.id.date_time_fabu_time_tv_id);
        line1LyId = (LinearLayout) mLayout.findViewById(R.id.line1_ly_id);
        locationCityTvId = (TextView) mLayout.findViewById(R.id.location_city_tv_id);
        weaterTypeTvId = (TextView) mLayout.findViewById(R.id.weater_type_tv_id);
        line1LayoutId = (LinearLayout) mLayout.findViewById(R.id.line1_layout_id);
        moreWindowSphy = (TextView) mLayout.findViewById(R.id.more_window_sphy);
        moreWindowYcxj = (TextView) mLayout.findViewById(R.id.more_window_ycxj);
        moreWindowKq = (TextView) mLayout.findViewById(R.id.more_window_kq);
        moreWindowRzgl = (TextView) mLayout.findViewById(R.id.more_window_rzgl);
        moreWindowJypx = (TextView) mLayout.findViewById(R.id.more_window_jypx);
        moreWindowWdgl = (TextView) mLayout.findViewById(R.id.more_window_wdgl);
        moreWindowSjbb = (TextView) mLayout.findViewById(R.id.more_window_sjbb);
        centerMusicWindowClose = (ImageView) mLayout.findViewById(R.id.center_music_window_close);
        // Runs after the text views are bound just above, because it writes into them.
        setUitoView();
        // rlTotal is made focusable so its key listener below can receive the back key.
        rlTotal.setFocusable(true);
        rlTotal.setFocusableInTouchMode(true);
        // Overrides the setFocusable(true) from init(); because this runs before showAtLocation,
        // it is the value in effect when the window appears.
        setFocusable(false);
        setOutsideTouchable(false);


        rlTotal.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so a single back press calls close() once rather
                // than on both down and up. Returning true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    close();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Fades rlTotal from 0 to 1 over 550 ms, then runs the entrance animation on the top-level
     * children and again on the children of relativeLayout.
     */
    public void show() {
        show = true;
        float start = 0.0f;
        float end = 1f;

        ValueAnimator animator = ObjectAnimator.ofFloat(rlTotal, "alpha", start, end);
        animator.setDuration(550);
        animator.start();
        showAnimation(layout);
        showAnimation(relativeLayout);
    }

    /**
     * The window is dismissed only in onAnimationEnd of the 550 ms fade, so it stays visible, and
     * clickable children stay live, until then. Only relativeLayout's children get the exit slide.
     */
    public void close() {
        show = false;
        float start = 1f;
        float end = 0.0f;

        ValueAnimator animator = ObjectAnimator.ofFloat(rlTotal, "alpha", start, end);
        animator.setDuration(550);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
        closeAnimation(relativeLayout);

    }

    /**
     * Skips the blurred background child. The close button rotates from -45 to 0 degrees while
     * rising from half its height. Every other child gets the click listener and is hidden, then
     * after i*50 ms it becomes visible and slides up 700 px into place over 600 ms, so child index
     * 3 starts at 150 ms.
     */
    private void showAnimation(ViewGroup layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            if (child.getId() != R.id.rl_background) {
                if (child.getId() == R.id.center_music_window_close) {
                    AnimationSet animationSet = new AnimationSet(true);
                    TranslateAnimation rotate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0
                    );
                    rotate.setDuration(550);

                    RotateAnimation animation = new RotateAnimation(-45, 0,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(550);
                    animationSet.addAnimation(animation);
                    animationSet.addAnimation(rotate);
                    child.startAnimation(animationSet);
                } else {
                    // Registering this window as the listener sends every animated child's clicks
                    // to onClick; ids not handled there do nothing.
                    child.setOnClickListener(this);
                    // Hidden first so the child does not appear in its final spot during the delay
                    // before its slide.
                    child.setVisibility(View.INVISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            child.setVisibility(View.VISIBLE);
                            // KickBackAnimator is used as the evaluator, so it shapes the 700 to 0
                            // values over the 600 ms run.
                            ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 700, 0);
                            fadeAnim.setDuration(600);
                            KickBackAnimator kickAnimator = new KickBackAnimator();
                            kickAnimator.setDuration(200);
                            fadeAnim.setEvaluator(kickAnimator);
                            fadeAnim.start();
                        }
                    }, i * 50);
                }
            }
        }
    }

    /**
     * The close button turns from 0 to 45 degrees and drops by half its height; setFillAfter keeps
     * it in that pose until dismiss().
     */
    private void closeAnimation(ViewGroup layout) {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation rotate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(550);

        RotateAnimation animation = new RotateAnimation(0, 45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(550);

        animationSet.addAnimation(animation);
        animationSet.addAnimation(rotate);
        animationSet.setFillAfter(true);
        centerMusicWindowClose.startAnimation(animationSet);

        // Children leave in reverse order: with 4 children, the delays are 150, 100, 50 and 0 ms,
        // so the last child moves first. Each slides down 1300 px over 600 ms and is hidden when
        // its slide ends. The dismiss in close() follows the 550 ms fade no matter where these
        // slides are.
        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            if (child.getId() != R.id.center_music_window_close) {
                child.setOnClickListener(this);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        ValueAnimator fadeAnim = ObjectAnimator.ofFloat(child, "translationY", 0, 1300);
                        fadeAnim.setDuration(600);
                        KickBackAnimator kickAnimator = new KickBackAnimator();
                        kickAnimator.setDuration(200);
                        fadeAnim.setEvaluator(kickAnimator);
                        fadeAnim.start();

                        fadeAnim.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                child.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }
                }, (layout.getChildCount() - i - 1) * 50);

                if (child.getId() == R.id.more_window_ycxj) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, (layout.getChildCount() - i) * 30 + 80);
                }
            }
        }
    }

    /**
     * A new Intent is made per click. The date and weather ids fall through with no action, and
     * the window is not closed here, so it stays up behind the started Activity.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.date_time_day_tv_id:
                break;
            case R.id.date_time_week_tv_id:
                break;
            case R.id.date_time_month_year_tv_id:
                break;
            case R.id.date_time_fabu_time_tv_id:
                break;
            case R.id.location_city_tv_id:
                break;
            case R.id.weater_type_tv_id:
                break;
            case R.id.more_window_sphy:
                intent.setClass(mContext, AnquanYuanActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.more_window_ycxj:
                mContext.startActivity(new Intent(mContext, LiveModeChooseActivity.class));
                break;
            case R.id.more_window_kq: //考勤
                // Every launching branch except the first two passes a "localename" label extra
                // along with the target Activity class.
                intent.putExtra("localename", "考勤");
                intent.setClass(mContext, NewTimeCardActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.more_window_rzgl: //日志管理

                intent.putExtra("localename", "日志管理");
                intent.setClass(mContext, SafetylogconstructionActivity.class);
                // The log screen gets "type" as the string "3"; the document screen below gets the
                // int extras "position" and "shareposition", both 0.
                intent.putExtra("type", "3");
                mContext.startActivity(intent);

                break;
            case R.id.more_window_jypx: //教育培训

                intent.putExtra("localename", "教育培训");
                intent.setClass(mContext, EducationTrainListActivity.class);
                mContext.startActivity(intent);

                break;
            case R.id.more_window_wdgl: //文档管理

                intent.putExtra("localename", "文档管理");
                intent.setClass(mContext, DocumentmanagementActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("shareposition", 0);
                mContext.startActivity(intent);

                break;
            case R.id.more_window_sjbb: //数据报表

                intent.putExtra("localename", "数据报表");
                intent.setClass(mContext, StatementActivity.class);
                mContext.startActivity(intent);

                break;
        }
    }

    /**
     * Recycles both bitmaps and nulls the fields, so a second call does nothing. It must not run
     * while rlBackground still draws the overlay, since a recycled bitmap cannot be drawn. The
     * next showMoreWindow() rebuilds both through blur().
     */
    public void destroy() {
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
            System.gc();
        }

        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
            System.gc();
        }
    }

    //获取天气日期信息
    public void getWarterDate() {
        // The city comes from the "location" preference, with a fixed default; the same value is
        // shown in locationCityTvId on success.
        String cityname = ((String) SharedPreferencesUtils.getParam(mContext, "location", "北京市"));
        HashMap<String, String> params1 = new HashMap<>();
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("city", cityname);
        // The city goes in the second map and the first is empty. On error the failure is only
        // logged, so the header keeps its cached values.
        HttpUtils.getInstance().requestForGetHaredMultiParams(
                "http://wthrcdn.etouch.cn/weather_mini", params1, params2, new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Logger.e("位置信息" + request.toString() + "位置信息" + e.toString());
                    }

                    @Override
                    public void onResponse(String response) {
                        Logger.e("位置信息成功" + response);
                        try {
                            // Expects a "data" object holding "wendu" and a "forecast" array whose
                            // first entry is used for type and wind. Any missing key throws
                            // JSONException, which is printed; the views then stay as
                            // setUitoView() left them, and nothing is stored if the throw comes
                            // before the save.
                            JSONObject json = new JSONObject(response);
                            JSONObject data = json.getJSONObject("data");
                            String wendu = data.getString("wendu") + "℃";
                            //2009-08-10
                            String datetime = DateUtils.getCurrentDate();
                            String week = DateUtils.getTodayWeek();
                            //获取数组里面天气的type属性的值
                            JSONArray forecast = data.getJSONArray("forecast");
                            JSONObject object = forecast.getJSONObject(0);
                            String type_text = object.getString("type");
                            //风向
                            String winddirect = object.getString("fengxiang");
                            // Saving happens before the views are updated, so the next opening's
                            // setUitoView() shows this reading before its own request answers.
                            setSharePreficeWarteDate(wendu, type_text, winddirect);
                            //设置数据
                            //文字显示
                            dateTimeDayTvId.setText(datetime.substring(datetime.length() - 2, datetime.length()));
                            // Type and temperature are joined with nothing between them, and a
                            // space comes before the wind direction.
                            weaterTypeTvId.setText(type_text + "" + wendu + " " + winddirect);
                            dateTimeMonthYearTvId.setText(datetime.substring(5, 7) + '/' + datetime.substring(0, 4));
                            //最后一次获取的数据
                            dateTimeFabuTimeTvId.setText(DateUtils.getCurrentHouroo() + "发布");
                            dateTimeWeekTvId.setText(week);
                            locationCityTvId.setText(cityname);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //存储值
    private void setSharePreficeWarteDate(String wendu, String type, String winddirect) {
        //存储温度
        SharedPreferencesUtils.setParam(mContext, "wendu", wendu);
        //存储天气类型
        SharedPreferencesUtils.setParam(mContext, "type", type);
        //存储风向
        SharedPreferencesUtils.setParam(mContext, "winddirect", winddirect);
    }

    //根据已有的数据设置View的操作
    private void setUitoView() {
        String datetime = DateUtils.getCurrentDate();
        String week = DateUtils.getTodayWeek();
        String cityname = ((String) SharedPreferencesUtils.getParam(mContext, "location", "北京市"));
        String wendu = ((String) SharedPreferencesUtils.getParam(mContext, "wendu", " "));
        String type = ((String) SharedPreferencesUtils.getParam(mContext, "type", " "));
        String direction = ((String) SharedPreferencesUtils.getParam(mContext, "winddirect", " "));
        // Same substring layout as in onResponse, so both paths render the date identically.
        dateTimeDayTvId.setText(datetime.substring(datetime.length() - 2, datetime.length()));
        weaterTypeTvId.setText(type + "" + wendu + " " + direction);
        dateTimeMonthYearTvId.setText(datetime.substring(5, 7) + '/' + datetime.substring(0, 4));
        //最后一次获取的数据
        dateTimeFabuTimeTvId.setText(DateUtils.getCurrentHouroo() + "发布");
        dateTimeWeekTvId.setText(week);
        locationCityTvId.setText(cityname);
    }
}
