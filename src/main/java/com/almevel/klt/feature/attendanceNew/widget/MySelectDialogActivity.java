/*
 * A full-screen filter screen lets the user pick a start date, an end date, a status and a leave
 * type, then posts the choices as an event through RxBusUtil. onCreate reads the "dialogType"
 * extra. MYAPPOVERAL_DIALOG shows the extra status button and makes every send use
 * ApplyAndAveralEvent; any other value uses NewApplyEvent. All clicks land in onViewClicked, which
 * sets start or typeid and restyles the button groups, while date pickers report back through
 * getDate. OK validates with isOkClick before sending and finishing, and reset sends an event with
 * empty fields but leaves the screen open.
 */
package com.almevel.klt.feature.attendanceNew.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.almevel.klt.R;
import com.almevel.klt.data.bean.event.ApplyAndAveralEvent;
import com.almevel.klt.data.bean.event.NewApplyEvent;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

public class MySelectDialogActivity extends Activity implements TimePickerUtil.CallBack {
    @Bind(R.id.tv_choose_start_time)
    TextView tvChooseStartTime;
    @Bind(R.id.tv_choose_end_time)
    TextView tvChooseEndTime;
    @Bind(R.id.tv_unapproved)
    TextView tvUnapproved;
    @Bind(R.id.tv_approved)
    TextView tvApproved;
    @Bind(R.id.tv_sick_leave)
    TextView tvSickLeave;
    @Bind(R.id.tv_business_leave)
    TextView tvBusinessLeave;
    @Bind(R.id.tv_annual_leave)
    TextView tvAnnualLeave;
    @Bind(R.id.tv_work_leave)
    TextView tvWorkLeave;
    @Bind(R.id.layout_filter_reset)
    LinearLayout layoutFilterReset;
    @Bind(R.id.layout_filter_ok)
    LinearLayout layoutFilterOk;
    @Bind(R.id.viewlin_ly_id)
    LinearLayout viewlinLyId;
    @Bind(R.id.tv_noagree_id)
    TextView tvNoagreeId;
    /**
     * Set just before a picker opens so that getDate, called later by the picker, knows whether to
     * fill the start or the end field.
     */
    boolean flag = true;
    /**
     * Reset restores these same values and highlights tvUnapproved and tvSickLeave, the buttons
     * that map to them.
     */
    private String typeid = "136", start = "0";
    private int dialogType;
    /**
     * Callers put one of these in the "dialogType" extra. Only equality with MYAPPOVERAL_DIALOG is
     * tested, so 1, or any other value, takes the NewApplyEvent path.
     */
    public static int MYAPPLY_DIALOG = 1;
    public static int MYAPPOVERAL_DIALOG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filte_leave);
        // Must follow setContentView, because the generated binder looks up the views in that
        // layout.
        ButterKnife.bind(this);
        tvChooseEndTime.setText("");
        // Stretches the window over the whole screen, so touches outside the content reach
        // onTouchEvent instead of falling outside the window.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //获取跳转值
        dialogType = getIntent().getExtras().getInt("dialogType");
        //判断是对应是审批是否显示“未同意状态”
        if (dialogType == MYAPPOVERAL_DIALOG) {
            tvNoagreeId.setVisibility(View.VISIBLE);
        } else {
            tvNoagreeId.setVisibility(View.GONE);

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no clickable child consumes closes the screen without sending an event.
        finish();
        return super.onTouchEvent(event);
    }


    @OnClick({R.id.tv_choose_start_time, R.id.tv_choose_end_time, R.id.tv_unapproved, R.id.tv_approved, R.id.tv_sick_leave,
            R.id.tv_business_leave, R.id.tv_annual_leave, R.id.tv_work_leave, R.id.layout_filter_reset, R.id.layout_filter_ok, R.id.viewlin_ly_id, R.id.tv_noagree_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_start_time:
                flag = true;
                TimePickerUtil timePickerUtil = TimePickerUtil.getInstance();
                // Passes this activity, which implements TimePickerUtil.CallBack, along with the
                // current start text, so the chosen date comes back through getDate.
                timePickerUtil.initCustomTimePicker(this, tvChooseStartTime.getText().toString(), tvChooseStartTime.getText().toString(), flag).show(layoutFilterOk);
                break;
            case R.id.tv_choose_end_time:
                // With flag false, getDate writes the picked date into the end field.
                flag = false;
                TimePickerUtil timePickerUtils = TimePickerUtil.getInstance();
                timePickerUtils.initCustomTimePicker(this, tvChooseStartTime.getText().toString(), tvChooseStartTime.getText().toString(), flag).show(layoutFilterOk);
                break;
            case R.id.tv_unapproved:
                // The status buttons map to start values "0", "1" and "2" (tv_noagree_id below);
                // changeApplestart moves the highlight to the tapped button.
                start = "0";
                changeApplestart(tvUnapproved);
                break;
            case R.id.tv_approved:
                start = "1";
                changeApplestart(tvApproved);
                break;
            case R.id.tv_sick_leave:
                typeid = "136";
                changeAppType(tvSickLeave);

                break;
            case R.id.tv_business_leave:
                typeid = "137";
                changeAppType(tvBusinessLeave);
                break;
            case R.id.tv_annual_leave:
                typeid = "138";
                changeAppType(tvAnnualLeave);
                break;
            case R.id.tv_work_leave:
                typeid = "139";
                changeAppType(tvWorkLeave);
                break;
            case R.id.layout_filter_reset:
                // Restores the default status and type plus their highlights, clears both dates,
                // then sends an event of four empty strings of the same type OK would send. It
                // doesn't finish, so the user can keep filtering.
                start = "0";
                typeid = "136";
                changeApplestart(tvUnapproved);
                changeAppType(tvSickLeave);
                tvChooseStartTime.setText("");
                tvChooseEndTime.setText("");
                if (dialogType == MYAPPOVERAL_DIALOG) {
                    RxBusUtil.getInstance().send(new ApplyAndAveralEvent("", "", "", ""));


                } else {
                    RxBusUtil.getInstance().send(new NewApplyEvent("", "", "", ""));
                }
                break;
            case R.id.layout_filter_ok:
                // On a failed check isOkClick has already shown a toast, and the screen stays open
                // with the user's choices intact.
                if (isOkClick()) {
                    //通过自定的RxBus传递筛选值
                    if (dialogType == MYAPPOVERAL_DIALOG) {
                        // Arguments go in the order start date, end date, status value, type
                        // value.
                        RxBusUtil.getInstance().send(new ApplyAndAveralEvent(tvChooseStartTime.getText().toString(), tvChooseEndTime.getText().toString(), start, typeid));
                    } else {
                        RxBusUtil.getInstance().send(new NewApplyEvent(tvChooseStartTime.getText().toString(), tvChooseEndTime.getText().toString(), start, typeid));
                    }
                    finish();
                }
                break;
            case R.id.tv_noagree_id: //未同意状态
                start = "2";
                changeApplestart(tvNoagreeId);
                break;
        }
    }


    /**
     * 改变选中状态
     */
    private void changeApplestart(TextView textView) {
        // Greys all three status buttons, then highlights the given one, so exactly one button in
        // the group looks selected afterwards.
        tvUnapproved.setBackgroundResource(R.drawable.btn_conered_grey);
        tvUnapproved.setTextColor(getResources().getColor(R.color.color_gray_888888));
        tvApproved.setBackgroundResource(R.drawable.btn_conered_grey);
        tvApproved.setTextColor(getResources().getColor(R.color.color_gray_888888));
        tvNoagreeId.setBackgroundResource(R.drawable.btn_conered_grey);
        tvNoagreeId.setTextColor(getResources().getColor(R.color.color_gray_888888));
        textView.setBackgroundResource(R.drawable.btn_conered_small_blue);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 改变选中状态
     */
    private void changeAppType(TextView textView) {
        // Same pattern for the four type buttons: grey all four, then highlight the one passed in.
        tvSickLeave.setBackgroundResource(R.drawable.btn_conered_grey);
        tvSickLeave.setTextColor(getResources().getColor(R.color.color_gray_888888));
        tvBusinessLeave.setBackgroundResource(R.drawable.btn_conered_grey);
        tvBusinessLeave.setTextColor(getResources().getColor(R.color.color_gray_888888));
        tvAnnualLeave.setBackgroundResource(R.drawable.btn_conered_grey);
        tvAnnualLeave.setTextColor(getResources().getColor(R.color.color_gray_888888));
        tvWorkLeave.setBackgroundResource(R.drawable.btn_conered_grey);
        tvWorkLeave.setTextColor(getResources().getColor(R.color.color_gray_888888));
        textView.setBackgroundResource(R.drawable.btn_conered_small_blue);
        textView.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void getDate(String date) {
        // flag was last set by whichever picker opened, so a start pick followed by an end pick
        // fills both fields correctly.
        if (flag) {
            tvChooseStartTime.setText(date);
        } else {
            tvChooseEndTime.setText(date);
        }

    }

    /**
     * 限制点击
     */
    public boolean isOkClick() {
        // Checks run in order and stop at the first failure, e.g. with both dates empty only the
        // start-time toast appears.
        if (!StringUtil.isNotEmpty(tvChooseStartTime.getText().toString())) {
            ToastUtils.showShort(this, "请选择开始时间");
            return false;
        }
        if (!StringUtil.isNotEmpty(tvChooseEndTime.getText().toString())) {
            ToastUtils.showShort(this, "请选择结束时间");
            return false;
        }
        if (!StringUtil.isNotEmpty(start)) {
            ToastUtils.showShort(this, "请选择请假申请的状态");
            return false;
        }
        if (!StringUtil.isNotEmpty(typeid)) {
            ToastUtils.showShort(this, "请选择请假申请的类型");
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both date texts when the screen is destroyed.
        tvChooseStartTime.setText("");
        tvChooseEndTime.setText("");
    }
}
