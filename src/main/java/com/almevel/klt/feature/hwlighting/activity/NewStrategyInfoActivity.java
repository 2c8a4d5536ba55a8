/*
 * Shows and edits the lighting on/off strategy of one control group; each of two switches picks
 * timed (checked) or light-controlled (unchecked) mode, one for turning lights on and one for
 * turning them off. On start the screen asks the presenter for the group's detail, and onSuccess
 * parses it into curBean. initContents then sets the switches, whose listeners record openMode and
 * closeMode, recolor the labels, fill the value fields from curBean and hook each edit icon to a
 * time picker or to a numeric input dialog. Tapping submit derives a strategy code from "1" to "4"
 * from the two modes, validates the matching fields and sends them through the presenter, which
 * answers through the IView callbacks. Editing controls are shown only for role IDs "1" and "2".
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.StrategyInfoContract;
import com.almevel.klt.feature.hwlighting.bean.LoopControlDetailBean;
import com.almevel.klt.feature.hwlighting.presenter.StrategyInfoPresenter;
import com.almevel.klt.util.DateUtils;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.TimePickerUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.util.logoututil.LogoutHelper;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.customdialog.EasyInputDialog;

import java.util.concurrent.TimeUnit;

public class NewStrategyInfoActivity extends BaseActivity<StrategyInfoPresenter> implements StrategyInfoContract.IView {
    /**
     * These fields are non-private because NewStrategyInfoActivity$$ViewBinder assigns them
     * directly by name.
     */
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.view_divider_1)
    View viewDivider1;
    @Bind(R.id.tv_label_turn_on)
    TextView tvLabelTurnOn;
    @Bind(R.id.tv_time_turn_on)
    TextView tvTimeTurnOn;
    @Bind(R.id.switch_turn_on)
    Switch switchTurnOn;
    @Bind(R.id.tv_light_turn_on)
    TextView tvLightTurnOn;
    @Bind(R.id.tv_label_turn_off)
    TextView tvLabelTurnOff;
    @Bind(R.id.tv_time_turn_off)
    TextView tvTimeTurnOff;
    @Bind(R.id.switch_turn_off)
    Switch switchTurnOff;
    @Bind(R.id.tv_light_turn_off)
    TextView tvLightTurnOff;
    @Bind(R.id.view_divider_2)
    View viewDivider2;
    /**
     * A TextView rather than an input field: it displays the opening value, a time or a light
     * reading, and is set by the mode methods, the input dialog and the time-picker callback.
     */
    @Bind(R.id.et_turn_on)
    TextView etTurnOn;
    @Bind(R.id.iv_turn_on_edit)
    ImageView ivTurnOnEdit;
    @Bind(R.id.tv_turn_on)
    TextView tvTurnOn;
    @Bind(R.id.layout_turn_on)
    ConstraintLayout layoutTurnOn;
    @Bind(R.id.et_turn_off)
    TextView etTurnOff;
    @Bind(R.id.iv_turn_off_edit)
    ImageView ivTurnOffEdit;
    @Bind(R.id.tv_turn_off)
    TextView tvTurnOff;
    @Bind(R.id.layout_turn_off)
    ConstraintLayout layoutTurnOff;
    @Bind(R.id.view_divider_3)
    View viewDivider3;
    @Bind(R.id.cl_content)
    ConstraintLayout clContent;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Single numeric input dialog reused for every light value; which field its confirm writes is
     * decided by lastClick at that moment.
     */
    EasyInputDialog dialog;


    /**
     * Values for lastClick telling the dialog and picker callbacks which field to write: CLICK_ON
     * targets etTurnOn, CLICK_OFF targets etTurnOff.
     */
    private final int CLICK_ON = 1;
    private final int CLICK_OFF = 2;

    /**
     * Starts at 0, which matches neither constant; each edit-icon click handler sets it before
     * opening a picker or the dialog.
     */
    private int lastClick;
    /**
     * Control-group ID read from the intent; it identifies the group in both the detail request
     * and the update.
     */
    private String curDtu;

    /**
     * Mode values held in openMode and closeMode: a checked switch means STRATEGY_TIME, an
     * unchecked one STRATEGY_LIGHT.
     */
    private final String STRATEGY_TIME = "0";
    private final String STRATEGY_LIGHT = "1";
    /**
     * Both modes start as timed, so getSubmitMode yields "1" until a switch listener changes them.
     */
    private String openMode = STRATEGY_TIME;
    private String closeMode = STRATEGY_TIME;
    /**
     * Strategy code written by getSubmitMode; checkInput sets it and submit reads it, so submit
     * must only follow a checkInput call.
     */
    private String submitStatus;

    /**
     * Last detail parsed in onSuccess; while it is null or a value in it is empty, the mode
     * methods show the "---" placeholder instead.
     */
    private LoopControlDetailBean curBean;

    /**
     * Requests the detail first, then wires the views. initContents, run from onSuccess, works
     * only through the switch listeners that initSwitch installs inside initViews.
     */
    @Override
    public void initUiAndListener() {
        requestData();
        initViews();
        initDialog();
        initDealWith();
    }

    /**
     * Users passing isCanDealWith get the submit button, edit icons and clickable switches; others
     * see read-only values. setChecked still works on a non-clickable switch, so initContents
     * reflects the loaded strategy either way.
     */
    private void initDealWith() {
        if (isCanDealWith()) {
            tvSubmit.setVisibility(View.VISIBLE);
            ivTurnOnEdit.setVisibility(View.VISIBLE);
            ivTurnOffEdit.setVisibility(View.VISIBLE);
            switchTurnOn.setClickable(true);
            switchTurnOff.setClickable(true);
        } else {
            tvSubmit.setVisibility(View.GONE);
            ivTurnOnEdit.setVisibility(View.GONE);
            ivTurnOffEdit.setVisibility(View.GONE);
            switchTurnOn.setClickable(false);
            switchTurnOff.setClickable(false);
        }
    }

    /**
     * Builds the dialog once; its confirm handler validates the entry and writes it to the field
     * picked by lastClick, keeping the dialog open on any rejection.
     */
    private void initDialog() {
        dialog = EasyAlertDialogHelper.createEasyInputDialog(this,
                "请输入光控数值",
                InputType.TYPE_CLASS_NUMBER,
                v -> {
                    String text = dialog.getEditText();
                    if (StringUtil.isEmpty(text)) {
                        ToastUtils.showShort(this, "请输入光控数值");
                        return;
                    } else {
                        // The TextWatcher below caps input at five characters, so parseInt cannot
                        // overflow here; text that is not a number still lands in the catch.
                        int temp;
                        try {
                            temp = Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            ToastUtils.showShort(this, "请输入光控数值");
                            return;
                        }
                        // The limit is 0xffff, i.e. 65535: entering 70000 is rejected with a toast
                        // and the dialog stays open, while 65535 is accepted.
                        if (temp > 0xffff) {
                            ToastUtils.showShort(this, "光控数值过大，请重新输入");
                            return;
                        }
                        // Rewrites the text from the parsed number, dropping leading zeros:
                        // "00120" is stored as "120".
                        text = temp + "";
                    }

                    if (CLICK_ON == lastClick) {
                        etTurnOn.setText(text);
                    } else if (CLICK_OFF == lastClick) {
                        etTurnOff.setText(text);
                    }
                    // Resets the entry before closing; each edit-icon handler preloads the current
                    // field value when it reopens the dialog.
                    dialog.setEditText("");
                    dialog.dismiss();
                });

        dialog.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Truncates anything past five characters, e.g. "1234567" becomes "12345". Five
                // digits still allow up to 99999, which is why the confirm handler checks the
                // 0xffff limit separately.
                if (s.length() > 5) {
                    dialog.setEditText(s.subSequence(0, 5).toString());
                }
            }
        });
    }

    @Nullable
    @Override
    protected StrategyInfoPresenter createPresenter() {
        return new StrategyInfoPresenter(this);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_new_info_strategy;
    }

    private void initViews() {
        initTitleBar();

        initSwitch();

        getLoadingDialog().setCancelable(false);

        // throttleFirst drops repeat taps within one second, so a quick double tap sends one
        // update; submit runs only when checkInput accepts the fields.
        bindSubscription(RxView.clicks(tvSubmit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    if (checkInput()) {
                        submit();
                    }
                }));
    }

    private void initSwitch() {
        // Checked means timed opening, unchecked light-controlled opening. Which fill methods run
        // also depends on closeMode, so closeMode must be current before this switch changes.
        switchTurnOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (STRATEGY_TIME.equals(closeMode)) {//定时关灯
                    if (b) {//定时开
                        switchTimeOn();
                        timeOpen();
                    } else {//光控开
                        switchLightOn();
                        lightOpen();
                    }
                } else {//光控关灯
                    if (b) {
                        switchTimeOn();
                        timeOpen();
                    } else {
                        // With both modes light-controlled a single shared value is used:
                        // lightClose binds the close icon, then lightCloseOpen hides the close row
                        // and relabels the open row for the combined value.
                        switchLightOn();
                        lightClose();
                        lightCloseOpen();
                    }
                }
            }
        });
        // Mirrors the open switch: checked sets timed closing, unchecked light-controlled closing,
        // using the combined single-value layout when openMode is already light.
        switchTurnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (STRATEGY_TIME.equals(openMode)) {//定时开灯
                    if (b) {//定时关
                        switchTimeOff();
                        timeClose();
                    } else {//光控关
                        switchLightOff();
                        lightClose();
                    }
                } else {//光控开灯
                    if (b) {
                        switchTimeOff();
                        timeClose();
                    } else {
                        switchLightOff();
                        lightClose();
                        lightCloseOpen();
                    }
                }
            }
        });
    }

    /**
     * Records the mode and colors the active label blue and the inactive one grey; the next three
     * methods do the same for the other mode and for closing.
     */
    private void switchTimeOn() {
        openMode = STRATEGY_TIME;
        tvTimeTurnOn.setTextColor(Color.parseColor("#FF008FF3"));
        tvLightTurnOn.setTextColor(Color.parseColor("#FF8E8E8E"));
    }

    private void switchLightOn() {
        openMode = STRATEGY_LIGHT;
        tvTimeTurnOn.setTextColor(Color.parseColor("#FF8E8E8E"));
        tvLightTurnOn.setTextColor(Color.parseColor("#FF008FF3"));
    }

    private void switchTimeOff() {
        closeMode = STRATEGY_TIME;
        tvTimeTurnOff.setTextColor(Color.parseColor("#FF008FF3"));
        tvLightTurnOff.setTextColor(Color.parseColor("#FF8E8E8E"));
    }

    private void switchLightOff() {
        closeMode = STRATEGY_LIGHT;
        tvTimeTurnOff.setTextColor(Color.parseColor("#FF8E8E8E"));
        tvLightTurnOff.setTextColor(Color.parseColor("#FF008FF3"));
    }

    /**
     * Calls getSubmitMode first so submitStatus matches the current switches, then checks the
     * fields that code uses; an empty field or the "---" placeholder blocks submission with a
     * toast.
     */
    private boolean checkInput() {
        getSubmitMode();
        switch (submitStatus) {
            case "1":
                if (StringUtil.isEmpty(etTurnOn.getText().toString()) || "---".equals(etTurnOn.getText().toString())) {
                    ToastUtils.showShort(this, "请选择开灯时间");
                    return false;
                } else if (StringUtil.isEmpty(etTurnOff.getText().toString()) || "---".equals(etTurnOff.getText().toString())) {
                    ToastUtils.showShort(this, "请选择关灯时间");
                    return false;
                }
                break;
            // Only etTurnOn is checked for code "2", because lightCloseOpen hides the close row
            // and keeps the single shared value in etTurnOn.
            case "2":
                if (StringUtil.isEmpty(etTurnOn.getText().toString()) || "---".equals(etTurnOn.getText().toString())) {

                    ToastUtils.showShort(this, "请输入开关灯光控值");
                    return false;
                }
                break;
            case "3":
                if (StringUtil.isEmpty(etTurnOn.getText().toString()) || "---".equals(etTurnOn.getText().toString())) {
                    ToastUtils.showShort(this, "请选择开灯时间");
                    return false;
                } else if (StringUtil.isEmpty(etTurnOff.getText().toString()) || "---".equals(etTurnOff.getText().toString())) {
                    ToastUtils.showShort(this, "请输入关灯光控值");
                    return false;
                }
                break;
            case "4":
                if (StringUtil.isEmpty(etTurnOn.getText().toString()) || "---".equals(etTurnOn.getText().toString())) {
                    ToastUtils.showShort(this, "请输入开灯光控值");
                    return false;
                } else if (StringUtil.isEmpty(etTurnOff.getText().toString()) || "---".equals(etTurnOff.getText().toString())) {
                    ToastUtils.showShort(this, "请选择关灯时间");
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Maps the two modes to the strategy code: time/time gives "1", light/light "2", time open
     * with light close "3", light open with time close "4". Both modes are only ever assigned the
     * two constants, so every path sets a code.
     */
    private void getSubmitMode() {
        if (STRATEGY_LIGHT.equals(openMode)) {
            if (STRATEGY_LIGHT.equals(closeMode)) {
                submitStatus = "2";
            } else {//光控定时
                submitStatus = "4";
            }
        } else {//定时
            if (STRATEGY_LIGHT.equals(closeMode)) {
                submitStatus = "3";
            } else {
                submitStatus = "1";
            }
        }
    }

    /**
     * Spreads the field values over the presenter's parameters by code, e.g. for "3" etTurnOn goes
     * to endValue and etTurnOff to lightMax while start stays empty; parameters a code does not
     * use are sent as empty strings.
     */
    private void submit() {
        String endValue = "", start = "", lightMax = "";
        switch (submitStatus) {
            case "1":
                endValue = etTurnOn.getText().toString();
                start = etTurnOff.getText().toString();
                break;
            case "2":
                lightMax = etTurnOn.getText().toString();
                break;
            case "3":
                endValue = etTurnOn.getText().toString();
                lightMax = etTurnOff.getText().toString();
                break;
            case "4":
                lightMax = etTurnOn.getText().toString();
                start = etTurnOff.getText().toString();
                break;
            default:
                break;
        }
        showProgressDialog("正在提交，请稍候");
        // Sends the current date alongside the values; the progress dialog shown above is hidden
        // in onUpdateSuccess or onUpdateFailed.
        getPresenter().updateData(curDtu, submitStatus, start, endValue, lightMax, DateUtils.getCurrentDate());
    }

    private void initTitleBar() {
        getTitleBar().setSimpleMode("策略设置");
    }

    /**
     * Sets the modes before the switches, so each listener sees the other mode already updated and
     * fills the fields from curBean. An unknown strategy value leaves the screen unchanged.
     */
    private void initContents() {
        if (ObjUtil.isNotEmpty(curBean)) {
            switch (curBean.getStrategy()) {
                case "1":
                    openMode = STRATEGY_TIME;
                    closeMode = STRATEGY_TIME;
                    switchTurnOn.setChecked(true);
                    switchTurnOff.setChecked(true);
                    break;
                case "2":
                    openMode = STRATEGY_LIGHT;
                    closeMode = STRATEGY_LIGHT;
                    // setChecked notifies the listener only when the state changes, so an already
                    // unchecked switch is toggled on and then off to make the light branch run.
                    // The on step briefly sets openMode to time; the off step restores it to
                    // light.
                    if (!switchTurnOn.isChecked()) {
                        switchTurnOn.setChecked(true);
                        switchTurnOn.setChecked(false);
                    } else {
                        switchTurnOn.setChecked(false);
                    }
                    if (!switchTurnOff.isChecked()) {
                        switchTurnOff.setChecked(true);
                        switchTurnOff.setChecked(false);
                    } else {
                        switchTurnOff.setChecked(false);
                    }

                    break;
                case "3":
                    openMode = STRATEGY_TIME;
                    closeMode = STRATEGY_LIGHT;
                    switchTurnOn.setChecked(true);
                    if (!switchTurnOff.isChecked()) {
                        switchTurnOff.setChecked(true);
                        switchTurnOff.setChecked(false);
                    } else {
                        switchTurnOff.setChecked(false);
                    }
                    break;
                case "4":
                    openMode = STRATEGY_LIGHT;
                    closeMode = STRATEGY_TIME;
                    if (!switchTurnOn.isChecked()) {
                        switchTurnOn.setChecked(true);
                        switchTurnOn.setChecked(false);
                    } else {
                        switchTurnOn.setChecked(false);
                    }
                    switchTurnOff.setChecked(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Relies on curDtu having been set by handlerIntent. Without cached user info the session is
     * treated as expired: a toast is shown and the user is logged out.
     */
    private void requestData() {
        showProgressDialog();
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            getPresenter().getLoopDetail(UserInfoCache.getMyUserInfo().getId(), curDtu);
        } else {
            ToastUtils.showShort(this, getResources().getString(R.string.show_login_expire));
            LogoutHelper.logout(this, false);
        }
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        curDtu = bundle.getString("controlGroupId");
    }

    /**
     * Reloads the detail after a save so the screen and curBean hold the stored strategy.
     */
    @Override
    public void onUpdateSuccess() {
        hideProgressDialog();
        ToastUtils.showShort(this, "提交成功");
        requestData();
    }

    @Override
    public void onUpdateFailed(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
    }

    /**
     * An empty body or the literal text "null" goes to onError instead of being parsed, since Gson
     * would return null for it and leave curBean null.
     */
    @Override
    public void onSuccess(String json) {
        hideProgressDialog();
        if (StringUtil.isNotEmpty(json) && !"null".equals(json)) {
            curBean = new Gson().fromJson(json, LoopControlDetailBean.class);
            initContents();
        } else {
            onError("解析错误");
        }
    }

    @Override
    public void onError(String errorStr) {
        hideProgressDialog();
        ToastUtils.showShort(this, errorStr);
    }

    /**
     * Falls back to timed opening and closing by checking both switches; each listener reacts only
     * if its switch was unchecked.
     */
    @Override
    public void onCode300Success() {
        hideProgressDialog();
        switchTurnOn.setChecked(true);
        switchTurnOff.setChecked(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Light-controlled opening: preloads the stored light value or "---", shows both rows, and
     * binds the open edit icon to the numeric dialog, which is seeded with the field's current
     * text.
     */
    private void lightOpen() {
        if (ObjUtil.isNotEmpty(curBean) && StringUtil.isNotEmpty(curBean.getEndLightValue())) {
            etTurnOn.setText(curBean.getEndLightValue());
        } else {
            etTurnOn.setText("---");
        }
        layoutTurnOn.setVisibility(View.VISIBLE);
        layoutTurnOff.setVisibility(View.VISIBLE);
        viewDivider3.setVisibility(View.VISIBLE);
        tvTurnOn.setText(getResources().getString(R.string.light_open_value));
        bindSubscription(RxView.clicks(ivTurnOnEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    lastClick = CLICK_ON;
                    dialog.setEditText(etTurnOn.getText().toString());
                    dialog.show();
                }));
    }

    /**
     * Timed opening: preloads curBean's end time into the open field and binds the open icon to
     * the time picker, which is seeded with the field's text and reports back through callBack.
     */
    private void timeOpen() {
        etTurnOn.setText("---");
        if (ObjUtil.isNotEmpty(curBean) && StringUtil.isNotEmpty(curBean.getEnd())) {
            etTurnOn.setText(curBean.getEnd());
        } else {
            etTurnOn.setText("---");
        }

        layoutTurnOn.setVisibility(View.VISIBLE);
        layoutTurnOff.setVisibility(View.VISIBLE);
        viewDivider3.setVisibility(View.VISIBLE);

        tvTurnOn.setText(getResources().getString(R.string.turn_on_time));

        bindSubscription(RxView.clicks(ivTurnOnEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    lastClick = CLICK_ON;
                    TimePickerUtil.getInstance().initNewHwTimePicker(this, etTurnOn.getText().toString(), callBack).show();
                }));
    }

    /**
     * Light-controlled closing reads the same getEndLightValue as lightOpen, so both light fields
     * start from one stored value.
     */
    private void lightClose() {
        if (ObjUtil.isNotEmpty(curBean) && StringUtil.isNotEmpty(curBean.getEndLightValue())) {
            etTurnOff.setText(curBean.getEndLightValue());
        } else {
            etTurnOff.setText("---");
        }
        layoutTurnOn.setVisibility(View.VISIBLE);
        layoutTurnOff.setVisibility(View.VISIBLE);
        viewDivider3.setVisibility(View.VISIBLE);
        tvTurnOff.setText(getResources().getString(R.string.light_close_value));
        bindSubscription(RxView.clicks(ivTurnOffEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    lastClick = CLICK_OFF;
                    dialog.setEditText(etTurnOff.getText().toString());
                    dialog.show();
                }));
    }

    /**
     * Timed closing fills the close field from curBean's start, so the stored end is the opening
     * time and start the closing time, the same mapping submit uses for code "1".
     */
    private void timeClose() {
        if (ObjUtil.isNotEmpty(curBean) && StringUtil.isNotEmpty(curBean.getStart())) {
            etTurnOff.setText(curBean.getStart());
        } else {
            etTurnOff.setText("---");
        }
        layoutTurnOn.setVisibility(View.VISIBLE);
        layoutTurnOff.setVisibility(View.VISIBLE);
        viewDivider3.setVisibility(View.VISIBLE);

        tvTurnOff.setText(getResources().getString(R.string.turn_off_time));
        bindSubscription(RxView.clicks(ivTurnOffEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    lastClick = CLICK_OFF;
                    TimePickerUtil.getInstance().initNewHwTimePicker(this, etTurnOff.getText().toString(), callBack).show();
                }));
    }

    /**
     * Combined light mode: hides the close row and its divider so one value in etTurnOn covers
     * both opening and closing. It must run after lightClose, which would otherwise make the close
     * row visible again.
     */
    private void lightCloseOpen() {
        if (ObjUtil.isNotEmpty(curBean) && StringUtil.isNotEmpty(curBean.getEndLightValue())) {
            etTurnOn.setText(curBean.getEndLightValue());
        } else {
            etTurnOn.setText("---");
        }
        layoutTurnOff.setVisibility(View.GONE);
        layoutTurnOn.setVisibility(View.VISIBLE);
        viewDivider3.setVisibility(View.GONE);
        tvTurnOn.setText(getResources().getString(R.string.light_open_close_value));
        bindSubscription(RxView.clicks(ivTurnOnEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> {
                    lastClick = CLICK_ON;
                    dialog.setEditText(etTurnOn.getText().toString());
                    dialog.show();
                }));
    }

    /**
     * Shared by both time pickers; lastClick, set by the icon that opened the picker, decides
     * which field receives the chosen time.
     */
    private TimePickerUtil.CallBack callBack = item -> {
        if (CLICK_ON == lastClick) {
            etTurnOn.setText(item);
        } else if (CLICK_OFF == lastClick) {
            etTurnOff.setText(item);
        }
    };

    /**
     * Returns true only for role ID "1" or "2"; missing user info or an empty role ID also gives
     * false.
     */
    public boolean isCanDealWith() {
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getHwRoleId())) {
            String roleId = UserInfoCache.getMyUserInfo().getHwRoleId();
            if ("1".equalsIgnoreCase(roleId) || "2".equalsIgnoreCase(roleId)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }


}
