/*
 * Shows and edits a lighting strategy for one device: a light value plus turn-on and turn-off
 * times. On setup it asks the presenter for data, and onSuccess parses the returned JSON into a
 * StrategyInfoBean and fills the three text views. The light value is entered in a numeric dialog
 * capped at five characters and 65535; the times come from a time picker whose one shared callback
 * uses isStartTime to pick the field to set. Submitting re-reads the views, validates them and the
 * user's role, and then calls submit.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.StrategyInfoContract;
import com.almevel.klt.feature.hwlighting.bean.StrategyInfoBean;
import com.almevel.klt.feature.hwlighting.presenter.StrategyInfoPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.customdialog.EasyInputDialog;

import java.util.concurrent.TimeUnit;

/**
 * 策略管理
 */

public class StrategyInfoActivity extends BaseActivity<StrategyInfoPresenter> implements StrategyInfoContract.IView {

    /* fields */
    private boolean isStartTime;
    /**
     * startTime and endTime hold the picker results and are passed back to the picker on each
     * open; checkInput overwrites them from the text views.
     */
    private String startTime;
    private String endTime;
    /**
     * Decimal string, set by the dialog, by the loaded bean or by checkInput.
     */
    private String lightValue;
    /**
     * Read from the "dtu" bundle key in handlerIntent and passed to the presenter in requestData.
     */
    private String curDtu;
    private StrategyInfoBean curBean;

    /* bind layout */
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.image_edit)
    ImageView imageEdit;
    @Bind(R.id.et_turn_on_time)
    TextView etTurnOnTime;
    @Bind(R.id.et_turn_off_time)
    TextView etTurnOffTime;
    @Bind(R.id.et_light_value)
    TextView etLightValue;

    /* widget */
    EasyInputDialog dialog;



    @Override
    public int initContentView() {
        return R.layout.fragment_info_strategy;
    }

    /**
     * The image click handler uses dialog, so initDialog has to run before any such click can
     * arrive.
     */
    @Override
    public void initUiAndListener() {
        requestData();
        initViews();
        initDialog();
        initEvents();
    }

    @Nullable
    @Override
    protected StrategyInfoPresenter createPresenter() {
        return new StrategyInfoPresenter(this);
    }


    private void initViews() {
        initTitleBar();
    }

    private void initTitleBar() {
        getTitleBar().setSimpleMode("策略配置");
    }

    private void initEvents() {

        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // passes validation and submits once.
        bindSubscription(RxView.clicks(tvSubmit).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {
            if (checkInput()) {
                submit();

            }

        }));


        bindSubscription(RxView.clicks(imageEdit).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {

            // Prefills the dialog with the current value, for example "120", so the user edits it
            // rather than retyping.
            dialog.setEditText(lightValue);
            dialog.show();
        }));

        //选择结束时间
        bindSubscription(RxView.clicks(etTurnOffTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {

            // The flag is set before the picker opens because the shared callback reads it to
            // choose the field.
            isStartTime = false;
            TimePickerUtil.getInstance().initHMTimePicker(this, startTime, endTime, isStartTime, callBack).show();

        }));
        //选择开启时间
        bindSubscription(RxView.clicks(etTurnOnTime).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> {

            isStartTime = true;
            TimePickerUtil.getInstance().initHMTimePicker(this, startTime, endTime, isStartTime, callBack).show();

        }));
    }

    /**
     * 初始化光照输入的dialog
     */
    private void initDialog() {
        // The positive button validates in order: empty text shows a toast, then a value over
        // 65535 shows a toast, otherwise the value is stored. For example "70000" is rejected and
        // "65535" is accepted.
        dialog = EasyAlertDialogHelper.createEasyInputDialog(this, "请输入光控数值", InputType.TYPE_CLASS_NUMBER,
                v -> {
                    String editText = dialog.getEditText();
                    if (StringUtil.isEmpty(editText)) {
                        ToastUtils.showShort(this, "请输入光控数值");
                    } else {

                        // The five-character cap from the watcher keeps parseInt within int range;
                        // the largest possible entry, 99999, is then caught by the next check.
                        int value = Integer.parseInt(editText);
                        if (value > 65535) {
                            ToastUtils.showShort(this, "光控数值过大，请重新输入");
                        } else {

                            lightValue = value + "";
                            etLightValue.setText(lightValue);
                            dialog.setEditText("");
                            dialog.dismiss();
                        }
                    }

                });


        dialog.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            /**
             * 监听输入的字符串长度，限制为5位
             */
            @Override
            public void afterTextChanged(Editable editable) {
                // Cuts longer input to its first five characters, so "123456" becomes "12345". If
                // setting the text fires this watcher again, the length is then five and nothing
                // changes.
                if (editable.length() > 5) {
                    String value = editable.subSequence(0, 5).toString();
                    dialog.setEditText(value);
                }
            }

        });

    }


    /**
     * 检测输入内容是否有效
     *
     * @return 内容是否有效
     */
    private boolean checkInput() {

        // Re-reading the views means the check uses exactly the text on screen, not a stale field.
        lightValue = etLightValue.getText().toString();
        startTime = etTurnOnTime.getText().toString();
        endTime = etTurnOffTime.getText().toString();

        if (ObjUtil.isEmpty(lightValue)) {
            ToastUtils.showShort(this, "请输入光控数值");
            return false;
        }
        if (StringUtil.isEmpty(startTime)) {
            ToastUtils.showShort(this, "请选择开始时间");
            return false;
        }
        if (StringUtil.isEmpty(endTime)) {
            ToastUtils.showShort(this, "请选择结束时间");
            return false;
        } else if (!UserInfoCache.getMyUserInfo().getRoleId().equals("1") && !UserInfoCache.getMyUserInfo().getRoleId().equals("2")) {
            ToastUtils.showShort(this, "您不是管理员，没有操作权限");
            return false;
        }

        return true;
    }

    private void submit() {
    }

    /**
     * 初始化布局信息
     */
    private void initContents() {
        // The bean's light value is turned into a string by concatenation, so 300 becomes "300".
        lightValue = curBean.getLightValue() + "";
        startTime = curBean.getStartTime();
        endTime = curBean.getEndTime();

        // Each view is written only when ObjUtil reports it non-empty.
        if (ObjUtil.isNotEmpty(etLightValue)) {
            etLightValue.setText(lightValue);
        }
        if (ObjUtil.isNotEmpty(etTurnOnTime)) {
            etTurnOnTime.setText(startTime);

        }
        if (ObjUtil.isNotEmpty(etTurnOffTime)) {
            etTurnOffTime.setText(endTime);
        }

    }


    /**
     * The progress dialog shown here is hidden in onSuccess, onError, onUpdateSuccess or
     * onUpdateFailed.
     */
    private void requestData() {
        showProgressDialog();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            getPresenter().getData(curDtu);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }

    }


    /**
     * 时间选择的仍回调接口
     */
    private TimePickerUtil.CallBack callBack = s -> {

        // One callback serves both pickers; isStartTime, set by the click that opened the picker,
        // decides which time and view receive s.
        if (isStartTime) {
            startTime = s;
            etTurnOnTime.setText(startTime);
        } else {
            endTime = s;
            etTurnOffTime.setText(endTime);
        }
    };


    @Override
    public void handlerIntent(Bundle bundle) {

        // Supplies the device id that requestData sends to the presenter.
        curDtu = bundle.getString("dtu");

    }

    @Override
    public void onCode300Success() {

    }

    /**
     * After a successful upload the data is requested again, so the views show what was stored.
     */
    @Override
    public void onUpdateSuccess() {
        hideProgressDialog();
        ToastUtils.showShort(this, "上传成功");
        requestData();
    }

    @Override
    public void onUpdateFailed(String message) {
        hideProgressDialog();
        ToastUtils.showShort(this, message);
    }

    /**
     * An empty message leaves curBean and the views unchanged.
     */
    @Override
    public void onSuccess(String message) {
        hideProgressDialog();
        if (ObjUtil.isNotEmpty(message)) {
            curBean = new Gson().fromJson(message, StrategyInfoBean.class);
            initContents();
        }
    }

    @Override
    public void onError(String e) {
        hideProgressDialog();
        ToastUtils.showShort(this, e);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The input dialog is dismissed if it is still showing, so its window is not leaked when
        // the activity goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
