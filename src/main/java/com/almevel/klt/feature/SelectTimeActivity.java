/*
 * Lets the user pick a time, then either submits it through the presenter or hands it back to the
 * calling screen. handlerIntent reads pos, types, uuid and needInternet from the launch bundle.
 * initUiAndListener sets the title, wires two throttled click handlers and picks the label text
 * from titleType. Tapping the time text opens a picker, and getDate writes the chosen value into
 * tvStartTime, which the submit button later reads. When the state change succeeds, the activity
 * posts a VehicleMessageEvent carrying pos and finishes with RESULT_OK.
 */
package com.almevel.klt.feature;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.data.bean.event.VehicleMessageEvent;
import com.almevel.klt.feature.message.VehicleMessageContact;
import com.almevel.klt.feature.message.presenter.VehicleMessagePresenter;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.rxbusutils.RxBusUtil;

import java.util.concurrent.TimeUnit;

public class SelectTimeActivity extends BaseActivity<VehicleMessagePresenter> implements VehicleMessageContact.IView, TimePickerUtil.CallBack {

    /**
     * titleType selects the label text, the state code and the estimatedType; uuid is passed
     * unchanged to changeState.
     */
    private String titleType, uuid;
    /**
     * pos is not part of the request; it is only sent back inside the VehicleMessageEvent after a
     * successful submit.
     */
    private int pos;
    private boolean flag;
    /**
     * Starts as true, and handlerIntent keeps true when the key is absent, so submission goes to
     * the presenter unless the caller passes false.
     */
    private boolean needInternet = true;

    @Bind(R.id.tv_start)
    TextView tvStart;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    @Bind(R.id.layout_start_time)
    RelativeLayout layoutStartTime;
    @Bind(R.id.button)
    Button button;

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("时间选择");
        initBts();
        initViews();
    }

    private void initViews() {
        // Compares the literal against titleType, so a null titleType never matches and falls to
        // the else label.
        if ("立即前往".equalsIgnoreCase(titleType)) {
            tvStart.setText("预计到达时间");
        } else {
            tvStart.setText("预计出发时间");
        }
    }

    private void initBts() {
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap opens the picker once or sends the request once.
        bindSubscription(RxView.clicks(tvStartTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            flag = true;
            // The activity passes itself as the TimePickerUtil.CallBack it implements; getDate
            // then fills tvStartTime with the picked text.
            TimePickerUtil.getInstance().initCustomTimePickers(SelectTimeActivity.this).show();
        }));
        bindSubscription(RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // An empty time text blocks submission and shows a toast instead.
            if (StringUtil.isNotEmpty(tvStartTime.getText().toString())) {
                if (needInternet) {
                    // The matching title sends state "3" with type "1". Any other title, including
                    // null, sends "2" with "2". The trailing 0 is the same in both calls.
                    if ("立即前往".equalsIgnoreCase(titleType)) {
                        getPresenter().changeState(UserInfoCache.getMyUserInfo().getId(), uuid, "3",
                                tvStartTime.getText().toString(), "1", 0);
                    } else {
                        getPresenter().changeState(UserInfoCache.getMyUserInfo().getId(), uuid, "2",
                                tvStartTime.getText().toString(), "2", 0);
                    }
                } else {
                    // Offline mode: hand the chosen time back to the caller instead of submitting it
                    Intent intent = new Intent();
                    intent.putExtra("time", tvStartTime.getText().toString());
                    // estimatedType matches the type argument of the online path: "1" for the
                    // matching title, "2" otherwise.
                    if ("立即前往".equalsIgnoreCase(titleType)) {
                        intent.putExtra("estimatedType", "1");
                    } else {
                        intent.putExtra("estimatedType", "2");
                    }
                    // No request is made on this path, so onStateChangeSuccess never runs and no
                    // VehicleMessageEvent is posted.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                ToastUtils.showShort(this, "请选择时间后提交");
            }
        }));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_time;
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // getInt returns 0 when pos is absent and getString returns null for missing keys, while
        // needInternet falls back to true.
        pos = bundle.getInt("pos");
        titleType = bundle.getString("types");
        uuid = bundle.getString("uuid");
        needInternet = bundle.getBoolean("needInternet", true);
    }

    @Override
    protected VehicleMessagePresenter createPresenter() {
        return new VehicleMessagePresenter(this);
    }


    @Override
    public void onMsgSuccess(String msg) {

    }

    @Override
    public void onMsgFailed(String msg) {

    }

    @Override
    public void getDate(String date) {
        // The picked text goes straight into the view, which serves as the only store the submit
        // handler reads from.
        tvStartTime.setText(date);
    }

    @Override
    public void onStateChangeSuccess(String message, int code) {
        // The event's boolean is true for the matching title and false otherwise, paired with the
        // pos taken from the intent.
        if ("立即前往".equalsIgnoreCase(titleType)) {
            RxBusUtil.getInstance().send(new VehicleMessageEvent(true, pos));
        } else {
            RxBusUtil.getInstance().send(new VehicleMessageEvent(false, pos));
        }
        ToastUtils.showShort(SelectTimeActivity.this, "提交成功");
        // No Intent is attached here, unlike the offline path, which returns time and
        // estimatedType.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onStateChangeFailed(String message, int code) {
        // Only a toast is shown; the activity stays open so the user can submit again.
        ToastUtils.showShort(SelectTimeActivity.this, "提交失败，请稍后重试");
    }
}
