/*
 * Shows a paged list of vehicle alarm records with a slide-down filter panel for choosing one
 * alarm type and an optional start and end date. Option rows only record the pending type, and the
 * date fields open a shared time picker whose result returns through getDate. The confirm button
 * checks the dates, requests a refresh, closes the panel and updates the type label. onRefresh
 * sends the type and both date texts to the presenter, which answers through showSuccess or
 * showError to fill mDataList and toggle the empty view. The fields type, timeSelectFlag, setGone
 * and windowHeight carry state between the click handlers, the panel animation and these
 * callbacks.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.almevel.klt.R;
import com.almevel.klt.base.list.BaseListActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.vehiclemanagement.AlarmContract;
import com.almevel.klt.feature.vehiclemanagement.data.AlarmBean;
import com.almevel.klt.feature.vehiclemanagement.presenter.AlarmPresenter;
import com.almevel.klt.feature.vehiclemanagement.viewholder.AlarmViewHolder;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警记录界面
 */
public class AlarmManagementActivity extends BaseListActivity<AlarmBean, AlarmPresenter> implements AlarmContract.IView, TimePickerUtil.CallBack {
    //查询全部
    public static final int TYPE_ALL = 1;
    //查询电池报警
    public static final int TYPE_VEHICLE_BATTERY_WARNNING = 2;
    //查询异常报警
    public static final int TYPE_VEHICLE_EXCEPTION_WARNNING = 3;
    //查询行车报警
    public static final int TYPE_VEHICLE_RUNNNING_WARNING = 4;
    /**
     * Set on every panel toggle and read when the animation ends: true means the panel was
     * collapsing and must be made invisible afterwards.
     */
    boolean setGone;
    @Bind(R.id.layout_show_all)
    LinearLayout layoutShowAll;
    @Bind(R.id.tv_show_text)
    TextView tvShowText;
    @Bind(R.id.iv_select_all)
    ImageView ivSelectAll;
    @Bind(R.id.v_select_all)
    View vSelectAll;
    @Bind(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @Bind(R.id.iv_select_exception)
    ImageView ivSelectException;
    @Bind(R.id.v_select_exception)
    View vSelectException;
    @Bind(R.id.rl_select_exception)
    RelativeLayout rlSelectException;
    @Bind(R.id.iv_select_running)
    ImageView ivSelectRunning;
    @Bind(R.id.v_select_running)
    View vSelectRunning;
    @Bind(R.id.rl_select_running)
    RelativeLayout rlSelectRunning;
    @Bind(R.id.iv_select_battery)
    ImageView ivSelectBattery;
    @Bind(R.id.v_select_battery)
    View vSelectBattery;
    @Bind(R.id.rl_select_battery)
    RelativeLayout rlSelectBattery;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.ll_time_btns)
    LinearLayout llTimeBtns;
    @Bind(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    @Bind(R.id.rl_select_window)
    RelativeLayout rlSelectWindow;
    @Bind(R.id.view_background)
    View viewBackground;
    /**
     * Pending alarm type, starting at TYPE_ALL; onRefresh sends it as a string, so
     * TYPE_VEHICLE_BATTERY_WARNNING goes out as "2".
     */
    private int type = 1;
    /**
     * True when the picker was opened from the start date, false when opened from the end date;
     * getDate reads it to pick which field receives the chosen date.
     */
    private boolean timeSelectFlag;
    /**
     * 弹出窗口的动画
     */
    private ValueAnimator windowAnimate = null;
    /**
     * 窗口高度
     */
    private int windowHeight = 0;


    @Override
    public void initUiAndListener() {
        super.initUiAndListener();
        getTitleBar().setSimpleMode(
                getResources().getString(R.string.alarm_management));
        // Shows the progress dialog and requests a refresh before the filter listeners are
        // attached, so a load started now uses type 1 and two empty dates.
        showProgressDialog();
        recycler.setRefreshing();
        recycler.setEnabled(false);
        initView();
    }

    private void initView() {
        initSelectWindow();
        // throttleFirst passes at most one tap per second; with the 500 ms animation, a quick
        // second tap is dropped rather than starting a competing slide.
        bindSubscription(RxView.clicks(layoutShowAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> showHideWindow()));
    }

    private void initSelectWindow() {
        // Each option row hides every marker first, then shows only its own, so one row is marked
        // at a time; the type changes here but the list and label wait for confirm.
        bindSubscription(RxView.clicks(rlSelectAll).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            clearWindowFocus();
            ivSelectAll.setVisibility(View.VISIBLE);
            vSelectAll.setVisibility(View.VISIBLE);
            type = TYPE_ALL;
        }));
        bindSubscription(RxView.clicks(rlSelectBattery).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            clearWindowFocus();
            ivSelectBattery.setVisibility(View.VISIBLE);
            vSelectBattery.setVisibility(View.VISIBLE);
            type = TYPE_VEHICLE_BATTERY_WARNNING;
        }));
        bindSubscription(RxView.clicks(rlSelectException).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            clearWindowFocus();
            ivSelectException.setVisibility(View.VISIBLE);
            vSelectException.setVisibility(View.VISIBLE);
            type = TYPE_VEHICLE_EXCEPTION_WARNNING;
        }));
        bindSubscription(RxView.clicks(rlSelectRunning).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            clearWindowFocus();
            ivSelectRunning.setVisibility(View.VISIBLE);
            vSelectRunning.setVisibility(View.VISIBLE);
            type = TYPE_VEHICLE_RUNNNING_WARNING;
        }));
        bindSubscription(RxView.clicks(tvConfirm).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //点击确定按钮按当前的查询类型和时间执行刷新
            if (checkDateSelected()) {
                recycler.setRefreshing();
                showHideWindow();
                checkTextShow();
            } else {
                tvEndDate.setText("");
                tvStartDate.setText("");
                ToastUtils.showShort(this, "请同时选择开始日期和结束日期或同时不选");
            }
        }));
        bindSubscription(RxView.clicks(tvClear).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            tvStartDate.setText("");
            tvEndDate.setText("");
        }));
        bindSubscription(RxView.clicks(tvStartDate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The flag is set before the picker opens so getDate writes into the start field; both
            // current date texts are handed to the picker.
            timeSelectFlag = true;
            TimePickerUtil.getInstance().initCustomTimePicker(this, tvStartDate.getText().toString(), tvEndDate.getText().toString(), timeSelectFlag).show();
        }));
        bindSubscription(RxView.clicks(tvEndDate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            // The end date can only be picked once a start date exists; otherwise a toast asks for
            // the start date first.
            if (StringUtil.isNotEmpty(tvStartDate.getText().toString())) {
                timeSelectFlag = false;
                TimePickerUtil.getInstance().initCustomTimePicker(this, tvStartDate.getText().toString(), tvEndDate.getText().toString(), timeSelectFlag).show();
            } else {
                ToastUtils.showShort(this, "请先选择开始日期");
            }
        }));
    }

    /**
     * Sets the panel header label to match the current type after a successful confirm; a type
     * outside the four constants leaves the label unchanged.
     */
    private void checkTextShow() {
        switch (type) {
            case TYPE_ALL:
                tvShowText.setText(getString(R.string.all));
                break;
            case TYPE_VEHICLE_BATTERY_WARNNING:
                tvShowText.setText(getString(R.string.vehicle_alarm_battery));
                break;
            case TYPE_VEHICLE_EXCEPTION_WARNNING:
                tvShowText.setText(getString(R.string.vehicle_alarm_exception));
                break;
            case TYPE_VEHICLE_RUNNNING_WARNING:
                tvShowText.setText(getString(R.string.vehicle_alarm_running));
                break;
            default:
                break;
        }
    }

    private void showHideWindow() {
        // The panel height is measured on the first toggle and cached; while it reads 0 it is
        // measured again on the next call.
        if (windowHeight == 0) {
            windowHeight = rlSelectType.getMeasuredHeight();
        }
        windowAnimate = ValueAnimator
                .ofInt(0, windowHeight);
        // Collapsing scrolls the window content from 0 to windowHeight while the background fades
        // from 0.3 to 0; with a height of 400 at fraction 0.5 that is a scroll of 200 and an alpha
        // of 0.15.
        if (rlSelectType.getVisibility() == View.VISIBLE) {
            setGone = true;
            windowAnimate.addUpdateListener(animator -> {
                rlSelectWindow.scrollTo(0, (Integer) animator.getAnimatedValue());
                viewBackground.setAlpha(0.3f * (1 - animator.getAnimatedFraction()));
            });
        } else {
            // Expanding first makes the panel visible and jumps it to the fully scrolled-out
            // position with a clear background. It then scrolls back to 0 while the alpha rises to
            // 0.3.
            setGone = false;
            rlSelectType.setVisibility(View.VISIBLE);
            rlSelectWindow.scrollTo(0, windowHeight);
            viewBackground.setAlpha(0);
            windowAnimate.addUpdateListener(animator -> {
                rlSelectWindow.scrollTo(0, windowHeight - (Integer) animator.getAnimatedValue());
                viewBackground.setAlpha(0.3f * animator.getAnimatedFraction());
            });
        }
        windowAnimate.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding waits for the end of the animation so the panel stays visible while it
                // slides out; INVISIBLE keeps its place in the layout.
                if (setGone) {
                    rlSelectType.setVisibility(View.INVISIBLE);
                }
            }
        });
        windowAnimate.setDuration(500);
        windowAnimate.setInterpolator(new AccelerateDecelerateInterpolator());
        windowAnimate.start();
    }

    /**
     * Hides the selection marker and its companion view for all four option rows, leaving the
     * caller to show the chosen one.
     */
    private void clearWindowFocus() {
        vSelectAll.setVisibility(View.GONE);
        vSelectBattery.setVisibility(View.GONE);
        vSelectException.setVisibility(View.GONE);
        vSelectRunning.setVisibility(View.GONE);
        ivSelectAll.setVisibility(View.GONE);
        ivSelectBattery.setVisibility(View.GONE);
        ivSelectException.setVisibility(View.GONE);
        ivSelectRunning.setVisibility(View.GONE);
    }

    @Override
    protected BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, and the
        // holder is given the same mDataList the activity fills.
        final View parentView = LayoutInflater.from(this).inflate(R.layout.item_management_alarm, parent, false);
        return new AlarmViewHolder(parentView, mDataList, this);
    }

    @Nullable
    @Override
    protected AlarmPresenter createPresenter() {
        return new AlarmPresenter(this);
    }

    @Override
    public void onRefresh(int page) {
        // Creates the list on first use so the adds and clears in the callbacks have a target.
        if (mDataList == null) {
            mDataList = new ArrayList<AlarmBean>();
        }
        showProgressDialog();
        // The query runs only when the cached user, its company and the company id are all
        // present; otherwise the user is told the login has expired and is logged out.
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getCompany().getId())) {
            getPresenter().getAlarmData(type + "", tvStartDate.getText().toString(), tvEndDate.getText().toString(), page);
        } else {
            ToastUtils.showShort(this, "登录过期,请重新登录");
            LogoutHelper.logout(this, false);
        }
    }

    @Override
    public void getDate(String date) {
        // Routes the picked date by timeSelectFlag, which the date field click handlers set just
        // before opening the picker.
        if (timeSelectFlag) {
            tvStartDate.setText(date);

        } else if (!timeSelectFlag) {
            tvEndDate.setText(date);
        }

    }

    //判断日期是否同时有值或者同时没有值
    private boolean checkDateSelected() {
        String startTime = tvStartDate.getText().toString();
        String endTime = tvEndDate.getText().toString();
        // True for a full range or no range: start and end both set, or both empty; a start set
        // with an empty end gives false.
        return (StringUtil.isNotEmpty(endTime) && StringUtil.isNotEmpty(startTime)) || (StringUtil.isEmpty(endTime) && StringUtil.isEmpty(startTime));
    }

    @Override
    public void showError(String errorMsg) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        // Rows already shown stay on screen when a later request fails; only when nothing is
        // loaded is the list cleared and the empty view shown.
        if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
            isShowEmptyView(false);
        } else {
            clearList();
            isShowEmptyView(true);
        }
        ToastUtils.showShort(this, errorMsg);
    }

    private void clearList() {
        // The adapter is notified right after clearing so the recycler does not keep drawing
        // removed rows.
        mDataList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a panel animation that may still be running so its update listener stops
        // scrolling views of the destroyed screen.
        if (ObjUtil.isNotEmpty(windowAnimate)) {
            windowAnimate.cancel();
        }
    }

    @Override
    public void showSuccess(String result, int page) {
        hideProgressDialog();
        recycler.onRefreshCompleted();
        //隐藏缺省页
        isShowEmptyView(false);
        //关闭加载更多的功能
        recycler.enableLoadMore(false);
        //刷新
        if (page == 1) {
            // Page 1 replaces the list: it is cleared before the parsed rows are appended, so a
            // three-item response leaves exactly three rows; other pages append.
            clearList();
        }
        // A result that fails isNotEmptyResponse leaves the list as it stands after any page 1
        // clear, with the empty view hidden.
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                JSONObject jObj = new JSONObject(result);
                //转换成json数组
                JSONArray alarmList = jObj.getJSONArray("data");
                for (int i = 0; i < alarmList.length(); i++) {
                    //循环获取对象,然后加入集合中
                    JSONObject jobj = alarmList.getJSONObject(i);
                    // Each element of the data array is turned back into text and mapped onto an
                    // AlarmBean by Gson before being appended.
                    AlarmBean proList = new Gson().fromJson(jobj.toString(), AlarmBean.class);
                    mDataList.add(proList);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A missing data array or malformed JSON goes through showError, and the emptiness
                // check below still runs afterwards.
                showError("解析错误");
                e.printStackTrace();
            }
            if (ObjUtil.isNotEmpty(mDataList) && mDataList.size() != 0) {
                isShowEmptyView(false);
            } else {
                clearList();
                //没有数据时显示缺省页
                isShowEmptyView(true);
            }
        }
    }

    @Override
    public int initContentView() {
        // Layout inflated as this screen's content; it must contain every id the view binder looks
        // up.
        return R.layout.activity_management_alarm;
    }
}
