/*
 * Shows today's attendance summary and punch records, and opens the check-in, update, leave and
 * face-enrolment screens. requestNetData asks the presenter for attendance. showSuccess then fills
 * the counters and the list, and decides whether face data must be fetched. onGetFaceDateSuccess
 * stores that face data and sets isHaveFace and isGetFaceDate. The punch button and the list's
 * update buttons read those two flags to gate the check-in screens. dispatchTouchEvent watches
 * every touch and resizes the arc header and the record panel while the list is at its top; on
 * release, startAnimate snaps them to their minimum or maximum heights.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.AttendanceEvent;
import com.almevel.klt.data.bean.event.FaceRequestEvent;
import com.almevel.klt.data.bean.event.RefereshClickEvent;
import com.almevel.klt.feature.attendanceNew.TimeCardContract;
import com.almevel.klt.feature.attendanceNew.adapter.TimeCardAdapter;
import com.almevel.klt.feature.attendanceNew.model.AttendanceBean;
import com.almevel.klt.feature.attendanceNew.model.AttendanceCountBean;
import com.almevel.klt.feature.attendanceNew.presenter.TimeCardPresenter;
import com.almevel.klt.feature.face.activity.ArcfaceActivity;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.HttpUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.ScreenUtil;
import com.almevel.klt.util.SharedPreferencesUtils;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.util.rxbusutils.RxBusUtil;
import com.almevel.klt.util.sputils.AuthPreferences;
import com.almevel.klt.widget.ArcView;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTimeCardActivity extends BaseActivity<TimeCardPresenter> implements TimeCardContract.IView, SuperSwipeRefreshLayout.OnPullRefreshListener {

    @Bind(R.id.tv_week_day)
    TextView tvWeekDay;

    @Bind(R.id.tv_date)
    TextView tvDate;

    @Bind(R.id.tv_hint)
    TextView tvHint;

    @Bind(R.id.rl_date_info)
    RelativeLayout rlDateInfo;

    @Bind(R.id.arc_view)
    ArcView arcView;

    @Bind(R.id.tv_attendanceday)
    TextView tvAttendanceday;

    @Bind(R.id.tv_attendance_night_day)
    TextView tvAttendanceNightDay;

    @Bind(R.id.tv_late_day)
    TextView tvLateDay;

    @Bind(R.id.tv_leave_day)
    TextView tvLeaveDay;

    @Bind(R.id.layout_count1)
    LinearLayout layoutCount1;

    @Bind(R.id.tv_out_day)
    TextView tvOutDay;

    @Bind(R.id.tv_other_day)
    TextView tvOtherDay;

    @Bind(R.id.tv_no_attend_day)
    TextView tvNoAttendDay;

    @Bind(R.id.tv_abnormal)
    TextView tvAbnormal;

    @Bind(R.id.layout_count2)
    LinearLayout layoutCount2;

    @Bind(R.id.linearlayout_record)
    LinearLayout recyclerInfo;

    @Bind(R.id.ll_attendence)
    LinearLayout llAttendence;

    @Bind(R.id.recycler_attendence)
    RecyclerView recyclerAttendence;

    @Bind(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @Bind(R.id.tv_cur_time)
    TextView tvCurTime;

    @Bind(R.id.ll_checkout_into_id)
    LinearLayout llCheckoutIntoId;

    @Bind(R.id.ll_checkout)
    LinearLayout llCheckout;


    //下拉归零
    private ValueAnimator broadAnimator;
    private ValueAnimator arcAnimator;



    /**
     * Set by showSuccess: true when the response held no attendance entries.
     */
    private boolean nodata;

    private double arc_scroll_height;
    private double att_scroll_height;



    /**
     * Y of the previous touch event, compared with the current one to tell the swipe direction.
     */
    private int lastY;
    /**
     * True when the last move went upward (finger Y decreasing). ACTION_UP uses it to choose
     * between collapsing and expanding.
     */
    private boolean isUp;


    /**
     * Multiplies the pointer velocity into a height change for the panel. For example, 0.01 × 3000
     * px/s gives 30 px per move event.
     */
    public final float BASE_SCROll_COEFFICIENT = 0.01f;//基础底端滑动系数
    //最大速度，类似于下滑速度
    public final float MAX_SPEED = 3000;

    /**
     * Slow moves are raised to this magnitude, so even a slow drag changes the heights by at least
     * 1 px.
     */
    public final float MIN_SPEED = 100;
    //arc和信息条的等比比例
    public final float RATE = 0.4f;

    /**
     * Refreshed by checkRecyclerStatus on every touch event and every fling poll. Header resizing
     * happens only while it is true.
     */
    private boolean canBroadScroll = true;

    /**
     * Set on a downward release. The what==2 handler loop keeps polling while it is true, and
     * clears it once the header can expand.
     */
    private boolean isFlging;

    /**
     * Guards initScrollParams so that the first touch, after layout, captures the measured heights
     * exactly once.
     */
    private boolean isScrollParamsInit;

    private TimeCardAdapter adapter;


    /**
     * The panel and arc heights at the first touch, used as the expansion limits for scrolling and
     * for startAnimate.
     */
    private double att_max_height;

    private double att_min_height;
    private double attV;


    private double arc_max_height;

    private double arc_min_height;
    private double arcV;
    private List<AttendanceBean> datas = new ArrayList<>();
    private Gson mGson = new Gson();
    private String beginDate;
    /**
     * Shift start and end times, cut to "HH:mm" by setHeaderData. They feed DateUtils.compareTime
     * and the adapter's work-time check.
     */
    private String endDate;
    private EasyAlertDialog kaoQindialog;
    /**
     * True once face data has been fetched in this session. It decides whether the punch button
     * prompts face enrolment or shows the retry toast.
     */
    private boolean isGetFaceDate=false;
    /**
     * The server's face-requirement flag. Before the first successful response it is null; the
     * punch button then treats it as "face required".
     */
    private String isFaceFlag;
    private EasyAlertDialog gengXindialog;

    /**
     * Message 1 refreshes the clock once a minute and reschedules itself. Message 2 polls every
     * 100 ms after a downward release until the list reaches its top, then expands the header.
     * onDestroy removes both loops.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                Date date = new Date(System.currentTimeMillis());
                tvCurTime.setText(simpleDateFormat.format(date));
                handler.sendEmptyMessageDelayed(1,1000*60);
            }
            if(msg.what==2){
                // If the list never reaches its top, isFlging stays true and the poll repeats
                // every 100 ms.
                if(isFlging){
                    checkRecyclerStatus();
                    if(canBroadScroll){
                        isFlging=false;
                        startAnimate(false);
                    }
                    handler.sendEmptyMessageDelayed(2,100);
                }

            }

        }
    };
    /**
     * True only when the face images are stored locally and match the server's updateTime, or when
     * a fetch returned an identify code.
     */
    private boolean isHaveFace;


    @Override
    @Nullable
    protected TimeCardPresenter createPresenter() {
        return new TimeCardPresenter(this);
    }

    private VelocityTracker velocityTracker;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on the first touch rather than in initUiAndListener, because view heights are only
        // known after layout.
        if (!isScrollParamsInit) {
            isScrollParamsInit = true;
            initScrollParams();
        }
        // The tracker is recycled on every ACTION_UP, so a new one is obtained for the next
        // gesture.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        // The unit 1000 makes getYVelocity return pixels per second, the scale that MIN_SPEED and
        // MAX_SPEED are set in.
        velocityTracker.computeCurrentVelocity(1000);
        checkRecyclerStatus();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // After an upward swipe, the header collapses to its minimum, but only when the
                // list has entries. After a downward swipe, the message-2 poll expands it once the
                // list is at its top.
                if (isUp) {
                    if(adapter.getItemCount()!=0){
                        startAnimate(true);
                    }
                } else {
                    isFlging = true;//等列表回到顶部后展开头部
                    handler.sendEmptyMessage(2);
                }
                velocityTracker.clear();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("V", "" + velocityTracker.getYVelocity());

                int mCurrentY = (int) ev.getY();
                // The direction comes from the position change, not from the velocity's sign.
                // checkVelocity then forces the sign to match.
                isUp = mCurrentY < lastY;
                //这里velocity是有正负号的，当我需要引入标志位来判断用户行为
                float velocity = velocityTracker.getYVelocity();
                velocity = checkVelocity(velocity, isUp);
                // Only while the list's first item is visible does the finger drive the header
                // heights directly.
                if (canBroadScroll) {
                    scrollForV(velocity);
                }


                lastY = mCurrentY;
                break;
        }

        // The event is always passed on, so the list and buttons still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_timecard_new;
    }




    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("考勤", new ActionItem("请假", v -> {
            Intent intent=new Intent(NewTimeCardActivity.this, MyApplyAndApprovelActivity.class);
            intent.putExtra("content","add");
            startActivity(intent);
        }));

        initData();

        initRecycler();
        requestNetData();

        // throttleFirst passes at most one click per 3 seconds, which keeps double taps from
        // opening the check-in screen twice. A flag of "0" skips the face check. Any other value,
        // null included, requires isHaveFace. Otherwise the user is prompted to enrol if face data
        // was fetched, or told to re-enter the page if it wasn't.
        bindSubscription(RxView.clicks(llCheckoutIntoId).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(suck -> {
                    //不用人脸的
                    if("0".equalsIgnoreCase(isFaceFlag)){
                        startToCheck();
                    }else {
                        if(isHaveFace){
                            startToCheck();
                        }else {
                            if(isGetFaceDate){
                                showdialog();
                            }else {
                                ToastUtils.showShort(NewTimeCardActivity.this,"未获取人脸数据，退出重新进入此页面");
                            }
                        }
                    }

                }));


        // Attendance or face events trigger a reload, which refreshes the list and the face flags.
        // compose(bindToLifecycle()) ends the subscription with the activity.
        bindSubscription(RxBusUtil.getInstance().toObserverable().compose(bindToLifecycle()).subscribe(o -> {
                    if(o instanceof AttendanceEvent){
                        requestNetData();
                    }
                    if(o instanceof RefereshClickEvent){
                        llCheckoutIntoId.setClickable(true);
                    }
                    if(o instanceof FaceRequestEvent){
                        requestNetData();
                    }


                }
        ));



    }

    /**
     * With no records today, it opens check-in as type "1". With records, it shows the early-leave
     * confirmation when DateUtils.compareTime(endDate) holds; otherwise it opens check-in directly
     * as type "2". Any open update dialog is closed first, so two dialogs never stack.
     */
    private void startToCheck() {
        Intent intent = new Intent(NewTimeCardActivity.this, CheckoutActivity.class);
        intent.putExtra("id", "");
        intent.putExtra("startMode", 1);
        intent.putExtra("isCanFace",isFaceFlag);
        if(datas.size()==0){
            intent.putExtra("type", "1");
            startActivity(intent);
        }else{
            if(DateUtils.compareTime(endDate)){
                //小于下班时间
                if(ObjUtil.isNotEmpty(gengXindialog)&&gengXindialog.isShowing()){
                    gengXindialog.dismiss();
                }
                showKaoqindialog();

            }else{
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        }
    }

    /**
     * Animates both views from their current heights to the minimum (true) or the maximum (false)
     * over 300 ms. Each frame writes the new height into the layout params. The arc is also
     * invalidated so it redraws its curve.
     */
    public void startAnimate(boolean isToDefault) {
        int attHeight = recyclerInfo.getHeight();
        int arcHeight = arcView.getHeight();
        if (isToDefault) {
            broadAnimator = ValueAnimator.ofInt(attHeight, (int) att_min_height);
            arcAnimator = ValueAnimator.ofInt(arcHeight, (int) arc_min_height);
        } else {
            broadAnimator = ValueAnimator.ofInt(attHeight, (int) att_max_height);
            arcAnimator = ValueAnimator.ofInt(arcHeight, (int) arc_max_height);
        }

        broadAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = recyclerInfo.getLayoutParams();
            params.height = value;
            recyclerInfo.setLayoutParams(params);
        });
        broadAnimator.setDuration(300);
        arcAnimator.addUpdateListener(animation -> {
            int value = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams params = arcView.getLayoutParams();
            params.height = value;
            arcView.setLayoutParams(params);
            arcView.invalidate();
        });

        arcAnimator.setDuration(300);
        broadAnimator.start();
        arcAnimator.start();
    }

    /**
     * Builds the list and its adapter. Tapping a record opens the detail screen; its update button
     * goes through the lateness warning and the face checks before updateCheckout.
     */
    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new TimeCardAdapter(this);
        adapter.setListener(new TimeCardAdapter.OnViewHolderClickListener() {
            @Override
            public void onClick(AttendanceBean attendanceBean, int position) {

                List<AttendanceBean.AttendanceFileListBean> attendanceFileListBeans = attendanceBean.getAttendanceFileList();
                Intent intent = new Intent(NewTimeCardActivity.this, AttendanceDetailActivity.class);
                intent.putExtra("type",attendanceBean.getType());
                intent.putExtra("status",attendanceBean.getStatus());
                // The whole "yyyy-MM-dd HH:mm:ss" string: the detail shows its time and its day.
                intent.putExtra("create",attendanceBean.getCreateTime());
                intent.putExtra("note",attendanceBean.getRemarks());
                intent.putExtra("lon",attendanceBean.getLongItude());
                intent.putExtra("lat",attendanceBean.getLatItude());
                intent.putExtra("location",attendanceBean.getLocationDesc());
                // Attachments travel as a Gson JSON string of the list type; an empty string means
                // none.
                if(ObjUtil.isNotEmpty(attendanceFileListBeans)){
                    Type type = new TypeToken<ArrayList<AttendanceBean.AttendanceFileListBean>>() {}.getType();
                    String beanString=new Gson().toJson(attendanceFileListBeans,type);
                    intent.putExtra("image",beanString);
                }else {
                    intent.putExtra("image","");
                }
                startActivity(intent);
            }

            @Override
            public void onUpdateClick(AttendanceBean attendanceBean,int position) {
                //首先查看是已存在弹窗并关闭
                if(ObjUtil.isNotEmpty(kaoQindialog)&&kaoQindialog.isShowing()){
                    kaoQindialog.dismiss();
                }
                // A type-"1" record is warned about before updating when compareTime(beginDate) is
                // false. Here only a flag equal to "1" requires face data; any other value, null
                // included, goes straight to the update.
                if("1".equals(attendanceBean.getType())&&!DateUtils.compareTime(beginDate)){
                    showGengxinDialog(attendanceBean);
                }else{

                    //人脸弹框
                    if("1".equalsIgnoreCase(isFaceFlag)){
                        if(!isHaveFace){
                            showdialog();
                        }else {
                            updateCheckout(attendanceBean);
                        }
                    }else{
                        //直接打开更新页面
                        updateCheckout(attendanceBean);
                    }

                }




            }
        });
        recyclerAttendence.setAdapter(adapter);
        recyclerAttendence.setLayoutManager(manager);
    }

    /**
     * Opens the check-in screen in mode 2, carrying the record's id and type, so the existing
     * punch is edited instead of a new one being created.
     */
    private void updateCheckout(AttendanceBean attendanceBean) {
        Intent intent = new Intent(NewTimeCardActivity.this, CheckoutActivity.class);
        intent.putExtra("id", attendanceBean.getId());
        intent.putExtra("startMode", 2);
        intent.putExtra("type", attendanceBean.getType());
        intent.putExtra("isCanFace",isFaceFlag);
        startActivity(intent);
    }

    /**
     * Worked example: a panel height of 400 gives a minimum of 200 and a scroll height of 80 for
     * the arc. The panel speed is 0.01 and the arc speed 0.004. The arc minimum is the default arc
     * plus 20 dp converted to pixels.
     */
    public void initScrollParams() {
        arc_max_height = arcView.getHeight();
        att_max_height = recyclerInfo.getHeight();
        arc_min_height = ArcView.DEFAULT_ARC_HEIGHT + ScreenUtil.dip2px(20);
        att_min_height = att_max_height / 2;
        att_scroll_height = att_min_height;
        arc_scroll_height = att_scroll_height * RATE;
        attV = BASE_SCROll_COEFFICIENT;
        arcV = RATE * attV;
    }

    //列表处于顶部时才允许头部伸缩
    public void checkRecyclerStatus() {
        LinearLayoutManager manager = ((LinearLayoutManager) recyclerAttendence.getLayoutManager());
        int lastitem = manager.findLastVisibleItemPosition();
        int firstitem = manager.findFirstVisibleItemPosition();
        int childCount = manager.getChildCount();
        int itemCount = manager.getItemCount();
        int state = recyclerAttendence.getScrollState();
        // The header may resize only when the first item is visible and the list reports a zero
        // scrollY.
        if (firstitem == 0 && recyclerAttendence.getScrollY() == 0) {
            canBroadScroll = true;
        } else {
            canBroadScroll = false;
        }

    }

    /**
     * Adds velocity × coefficient to each height, clamped to the range from min to max. Example: v
     * = -3000 shrinks the panel by 30 px and the arc by 12 px. Casting to int truncates toward
     * zero, so -1.5 becomes -1. A v of 0 changes nothing.
     */
    public void scrollForV(float v) {
        int attHeight = recyclerInfo.getHeight();
        int arcHeight = arcView.getHeight();
        ViewGroup.LayoutParams attParams = recyclerInfo.getLayoutParams();
        ViewGroup.LayoutParams arcParams = arcView.getLayoutParams();
        if (v < 0) {
            if (attHeight + attV * v > att_min_height) {
                attParams.height = attHeight + (int) (attV * v);
                recyclerInfo.setLayoutParams(attParams);
            } else {
                attParams.height = (int) att_min_height;
                recyclerInfo.setLayoutParams(attParams);
            }

            if (arcHeight + arcV * v > arc_min_height) {
                arcParams.height = arcHeight + (int) (arcV * v);
                arcView.setLayoutParams(arcParams);
                arcView.invalidate();
            } else {
                arcParams.height = (int) arc_min_height;
                arcView.setLayoutParams(arcParams);
                arcView.invalidate();
            }
        } else if (v > 0) {
            if (attHeight + attV * v < att_max_height) {
                attParams.height = attHeight + (int) (attV * v);
                recyclerInfo.setLayoutParams(attParams);
            } else {
                attParams.height = (int) att_max_height;
                recyclerInfo.setLayoutParams(attParams);
            }
            if (arcHeight + arcV * v < arc_max_height) {
                arcParams.height = arcHeight + (int) (arcV * v);
                arcView.setLayoutParams(arcParams);
                arcView.invalidate();
            } else {
                arcParams.height = (int) arc_max_height;
                arcView.setLayoutParams(arcParams);
                arcView.invalidate();
            }
        }
    }

    //作用：限速
    public float checkVelocity(float v, boolean isUp) {
        // The sign comes from isUp, not from v. So v = -5000 with isUp false returns +3000, and v
        // = 50 with isUp true returns -100.
        int plus = isUp ? -1 : 1;
        if (Math.abs(v) < MIN_SPEED) {
            return MIN_SPEED * plus;
        } else if (Math.abs(v) > MAX_SPEED) {
            return MAX_SPEED * plus;
        }
        return v;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放
        if (ObjUtil.isNotEmpty(broadAnimator)) {
            broadAnimator.cancel();
            broadAnimator = null;
        }
        if (ObjUtil.isNotEmpty(arcAnimator)) {
            arcAnimator.cancel();
            arcAnimator = null;
        }

        // Pending HTTP requests for this activity are cancelled, and the handler's clock and fling
        // loops are stopped, so no callback touches a destroyed view.
        HttpUtils.getInstance().cancel(this);
        handler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void onPullEnable(boolean enable) {

    }

    @Override
    public void showSuccess(String result) {
        hideProgressDialog();
        // Each response replaces the list rather than appending to it.
        datas.clear();
        try {
            JSONObject response=new JSONObject(result);
            isFaceFlag = response.getString("isFaceFlag");


            /*判断本地的时间戳和线上的是否相等*/
            //获取本地时间戳
            String timeTmp= (String) SharedPreferencesUtils.getParam(NewTimeCardActivity.this,"updateTime","error");

            if(ObjUtil.isNotEmpty(response.getString("updateTime"))&&response.getString("updateTime").length()>0){
                String faceImage= AuthPreferences.getFaceImage();
                String faceImageCode= AuthPreferences.getFaceImageCode();
                // Local face data counts as current only if both stored images are non-empty and
                // the saved updateTime equals the server's. Otherwise getFaceDate is requested,
                // with a progress dialog until it returns.
                if(timeTmp.equalsIgnoreCase(response.getString("updateTime"))&& StringUtil.isNotEmpty(faceImage)&& StringUtil.isNotEmpty(faceImageCode)){
                        //都有,也获取了数据
                        isHaveFace=true;
                        isGetFaceDate=true;

                }else {
                    //有人脸数据，但是本地已覆盖
                    showProgressDialog();
                    isGetFaceDate=false;
                    getPresenter().getFaceDate(UserInfoCache.getMyUserInfo().getId());
                }
            }else {
                //没有人脸数据
                showProgressDialog();
                isGetFaceDate=false;
                getPresenter().getFaceDate(UserInfoCache.getMyUserInfo().getId());
            }


            // A missing key throws JSONException. The rest of the parse is skipped and the error
            // goes to showError.
            AttendanceCountBean attendanceCountBean = mGson.fromJson(response.getString("attendanceCount"), AttendanceCountBean.class);
            Logger.e("isFaceFlag"+attendanceCountBean.getIsFaceFlag());
            JSONArray attendances = response.getJSONArray("attendances");
            for (int i = 0; i < attendances.length(); i++) {
                JSONObject j1 = attendances.getJSONObject(i);
                AttendanceBean eBean = mGson.fromJson(j1.toString(), AttendanceBean.class);
                datas.add(eBean);
            }
            setHeaderData(attendanceCountBean);

            // With one record the punch button stays visible. With two or more it becomes
            // INVISIBLE, which keeps its space in the layout. With none, the empty view replaces
            // the list.
            if (datas.size() > 0) {
                llCheckout.setVisibility(View.VISIBLE);
                adapter.setWorkTime(beginDate,endDate);
                adapter.refreshData(datas);
                if(datas.size()>=2){
                    llCheckout.setVisibility(View.INVISIBLE);
                }
                rlNoData.setVisibility(View.GONE);
                nodata = false;
                recyclerAttendence.setVisibility(View.VISIBLE);
                // Marks the last entry in the list with the update flag.
                datas.get(datas.size()-1).setShowUpDate(true);
            } else {
                llCheckout.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.VISIBLE);
                nodata = true;
                recyclerAttendence.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            showError("解析错误");
            e.printStackTrace();
        }
    }
    @Override
    public void showError(String msg) {
    }

    private void initData() {
        tvDate.setText(DateUtils.getCurrentDate());
        tvWeekDay.setText(DateUtils.getCurrentWeek());
        tvCurTime.setText(DateUtils.getCurrentHour());
        handler.sendEmptyMessageDelayed(1,1000*60);
    }

    /**
     * Fills the counters and trims the shift times to their first five characters, for example
     * "08:30:00" becomes "08:30". The hint and the later time comparisons use this form.
     */
    private void setHeaderData(AttendanceCountBean attendanceCountBean) {
        tvAttendanceday.setText(attendanceCountBean.getParticipationCount() + "");
        tvLateDay.setText(attendanceCountBean.getLateCount() + "");
        tvLeaveDay.setText(attendanceCountBean.getEarlyCount() + "");
        tvAttendanceNightDay.setText(attendanceCountBean.getSignOutCount() + "");
        tvOutDay.setText(attendanceCountBean.getEventionCount() + "");
        tvOtherDay.setText(attendanceCountBean.getOthersCount() + "");
        tvAbnormal.setText(attendanceCountBean.getAbnormalCount() + "");
        tvNoAttendDay.setText(attendanceCountBean.getAbsenceCount() + "");
        beginDate = attendanceCountBean.getBeginDate();
        endDate = attendanceCountBean.getEndDate();
        if (beginDate.length() > 5) {
            beginDate = beginDate.substring(0, 5);
        }
        if (endDate.length() > 5) {
            endDate = endDate.substring(0, 5);
        }
        tvHint.setText("考勤时间:" + beginDate + "--" + endDate);
    }

    /**
     * Without cached user info, no request is sent: the user sees an expiry toast and is logged
     * out.
     */
    private void requestNetData() {
        showProgressDialog();
        if(ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) ){
            getPresenter().getAttendance(UserInfoCache.getMyUserInfo().getId());
        }else{
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
    }

    /**
     * A new dialog is built on each call, replacing the field. Confirming opens check-in as type
     * "2" in mode 1.
     */
    public void showKaoqindialog(){
        kaoQindialog = EasyAlertDialogHelper.createCancelDiolag(this, "提示", "确定要打早退卡吗？", true);
        kaoQindialog.addNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kaoQindialog.dismiss();

            }
        });
        kaoQindialog.addPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(NewTimeCardActivity.this,CheckoutActivity.class);
                intent.putExtra("id","");
                intent.putExtra("startMode",1);
                intent.putExtra("type","2");
                intent.putExtra("isCanFace",isFaceFlag);
                startActivity(intent);
                kaoQindialog.dismiss();
            }
        });
        kaoQindialog.show();
    }

    /*异常，更新弹窗*/
    public void showGengxinDialog(AttendanceBean attendanceBean){
        gengXindialog = EasyAlertDialogHelper.createCancelDiolag(this, "提示", "更新考勤信息会导致您今天迟到，是否更新考勤？", true);
        gengXindialog.addNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gengXindialog.dismiss();
            }
        });
        gengXindialog.addPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首先判断是否需要人脸

                if("1".equalsIgnoreCase(isFaceFlag)){
                    if(!isHaveFace){
                        showdialog();
                    }else {
                        updateCheckout(attendanceBean);
                    }
                }else{
                    //直接打开更新页面
                    updateCheckout(attendanceBean);
                }
                gengXindialog.dismiss();
            }
        });
        gengXindialog.show();
    }


    private EasyAlertDialog noticeDialog = null;
    //人脸提醒
    private void showdialog() {
        noticeDialog = EasyAlertDialogHelper.createOkCancelDiolag(this,
                null, " 考勤打卡需要进行人脸识别，您还未录入人脸信息，可以前往我的页面进行录入", "现在录入", "稍后录入", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        noticeDialog.dismiss();
                    }

                    @Override
                    public void doOkAction() {
                        Intent intent=new Intent(NewTimeCardActivity.this, ArcfaceActivity.class);
                        intent.putExtra("userId",UserInfoCache.getMyUserInfo().getId());
                        startActivity(intent);
                        noticeDialog.dismiss();
                    }
                });
        noticeDialog.show();

    }

    @Override
    public void onFaceCompanySuccess(String str) {}
    @Override
    public void onFaceCompanyError(String msg) {}
    /**
     * Either way, isGetFaceDate becomes true. Only a non-empty identify code sets isHaveFace and
     * saves the server's updateTime, so the next showSuccess treats the local copy as current.
     * Without a code, updateTime is not saved, so every load fetches again.
     */
    @Override
    public void onGetFaceDateSuccess(String result) {
        hideProgressDialog();
        try {
            JSONObject response=new JSONObject(result);
            if(ObjUtil.isNotEmpty(response.getString("faceIdentifyCode").toString())&&response.getString("faceIdentifyCode").toString().length()>0){
                //如果有人脸数据
                isHaveFace=true;
                isGetFaceDate=true;

                AuthPreferences.saveFaceImage(response.getString("faceImageCode").toString());
                AuthPreferences.saveFaceImageCode(response.getString("faceIdentifyCode").toString());
                SharedPreferencesUtils.setParam(NewTimeCardActivity.this,"updateTime",response.getString("updateTime").toString());

            }else {
                isHaveFace=false;
                isGetFaceDate=true;
                /*保存到本地图片*/
                AuthPreferences.saveFaceImage(response.getString("faceImageCode").toString());
                AuthPreferences.saveFaceImageCode(response.getString("faceIdentifyCode").toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetFaceDateError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(NewTimeCardActivity.this,msg);
    }
    @Override
    public void handlerIntent(Bundle bundle) {

    }

}
