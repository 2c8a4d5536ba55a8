/*
 * Shows and operates the switch state of one lighting loop. It first renders the values from the
 * launching bundle, then fetches fresh state through LoopStateInfoPresenter, and lets the user
 * request a switch from two buttons after a confirm dialog. Presenter replies come back through
 * the LoopStateContract.IView callbacks, which parse a JSON envelope of "code" and "data" and hand
 * beans to setViewData. setViewData updates the widgets and the shared switchStatus and
 * onOffstates fields that the click handlers check. After a switch is submitted, or when the data
 * reports a switch in progress, a Handler polls getResultData every 3 seconds until a 200 or 202
 * result sets isDestory; onDestroy drops any queued poll.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.hwlighting.LoopStateContract;
import com.almevel.klt.feature.hwlighting.bean.AllLoopMonitoringBean;
import com.almevel.klt.feature.hwlighting.presenter.LoopStateInfoPresenter;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;
import com.almevel.klt.widget.customdialog.EasyAlertDialog;
import com.almevel.klt.widget.customdialog.EasyAlertDialogHelper;
import com.almevel.klt.widget.titlebar.ActionItem;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LoopStateActivity extends BaseActivity<LoopStateInfoPresenter> implements LoopStateContract.IView {

    public static final String ISONOFF = "1";
    /**
     * Message code for the poll Handler. The same value is used to send, remove and reschedule
     * polls.
     */
    private static final int REQUEST_SWITCH_RESULT = 0;


    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.progressbar)
    ProgressBar progressbar;

    @Bind(R.id.tv_loop_state)
    TextView tvLoopState;

    @Bind(R.id.tv_closing)
    TextView tvClosing;

    @Bind(R.id.tv_opening)
    TextView tvOpening;

    @Bind(R.id.tv_gate_declare)
    TextView tvGateDeclare;

    @Bind(R.id.tv_electricity_consumption)
    TextView tvElectricityConsumption;

    @Bind(R.id.tv_voltage)
    TextView tvVoltage;

    @Bind(R.id.tv_electric_current)
    TextView tvElectricCurrent;

    @Bind(R.id.tv_power_factor)
    TextView tvPowerFactor;

    @Bind(R.id.image_loop_state)
    ImageView imageLoopState;

    private String loopNumber = "";
    /**
     * Stays null unless the cached user has a non-empty nickname; it is passed to
     * submitSwitchOperation as it is.
     */
    private String operator;
    private EasyAlertDialog dialog;
    private String name = "";//loopname
    private String switchStatus = "";//switch status: "1" closed, "2" open
    private String totalPower = "";//total Power
    private String voltage = "";//voltage
    private String electricity = "";//electricity
    private String activePower = "";//activePower
    private Gson mGson;
    private Handler mHandler;
    /**
     * Null until a bean with a non-empty isOnOffIng arrives. After that it is "1" while a switch
     * is running and "0" otherwise. "1".equalsIgnoreCase(null) is false, so taps are allowed while
     * it is still null.
     */
    private String onOffstates;//switch operation state

    @Override
    public int initContentView() {
        return R.layout.activity_state_loop;
    }

    @Override
    public void initUiAndListener() {
        mGson = new Gson();
        // The title bar's action item opens the operation log for this loop, passing loopNumber
        // under the same "equipmentNo" key that handlerIntent reads.
        getTitleBar().setSimpleMode(getResources().getString(R.string.loop_state_operation), new ActionItem(R.drawable.lighting_icon_journal_nor, view -> {
            Intent intent = new Intent(this, OperationLogActivity.class);
            intent.putExtra("equipmentNo", loopNumber);
            startActivity(intent);

        }));
        // Fills the screen from the bundle values first, so something is shown while the fetch
        // below is pending. showSuccess or showError later hides the progress dialog.
        initView();
        showProgressDialog();
        getPresenter().getData(loopNumber);
        // operator is set only for a non-empty nickname; otherwise it keeps its null default.
        if (StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getNikename())) {
            operator = UserInfoCache.getMyUserInfo().getNikename();
        }
        submitOperation();

        // polls the switch result every 3 seconds until isDestory is set
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);
                // The Handler is created with no Looper argument, so it runs on the thread that
                // executes this method.
                switch (msg.what) {
                    case REQUEST_SWITCH_RESULT:
                        getPresenter().getResultData(loopNumber);
                        // Removes any other queued poll, so that overlapping sends (for example
                        // from showSwitchSuccess and setViewData) collapse into one 3-second chain
                        // instead of several.
                        removeMessages(REQUEST_SWITCH_RESULT);
                        if (!isDestory) {
                            sendEmptyMessageDelayed(REQUEST_SWITCH_RESULT, 3000);
                        }
                        break;
                }
            }
        };
    }

    private void initDialogView() {
        // The dialog asks to confirm opening when switchStatus is "2", and closing for any other
        // value, including "".
        dialog = EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                getString("2".equalsIgnoreCase(switchStatus) ? R.string.is_ture_open : R.string.is_ture_close),
                getString(R.string.confirm), getString(R.string.cancel), true,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doCancelAction() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doOkAction() {
                        // Status "1" submits "2", and any other status submits "1". Both branches
                        // swap the state image for the spinner and reset isDestory, so the poll
                        // loop started after the submit keeps rescheduling.
                        if ("1".equalsIgnoreCase(switchStatus)) {
                            progressbar.setVisibility(View.VISIBLE);
                            imageLoopState.setVisibility(View.GONE);
                            isDestory = false;
                            getPresenter().submitSwitchOperation(loopNumber, "2", operator);
                            // In this branch tvClosing is disabled and tvOpening enabled, and the
                            // else branch does the reverse. The disabled button gets the
                            // drive_btn_fz_nor icon until a result comes back.
                            tvClosing.setClickable(false);
                            tvOpening.setClickable(true);
                            tvClosing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);
                        } else {
                            progressbar.setVisibility(View.VISIBLE);
                            imageLoopState.setVisibility(View.GONE);
                            isDestory = false;
                            getPresenter().submitSwitchOperation(loopNumber, "1", operator);
                            tvClosing.setClickable(true);
                            tvOpening.setClickable(false);
                            tvOpening.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);
                        }
                    }
                });
        dialog.show();
    }

    private void initView() {
        // Uses only the bundle values. A status other than "1" or "2" leaves the state text and
        // button icons as the layout defines them.
        tvTitle.setText(name);
        tvElectricityConsumption.setText(totalPower);
        tvVoltage.setText(voltage);
        tvElectricCurrent.setText(electricity);
        tvPowerFactor.setText(activePower);

        progressbar.setVisibility(View.GONE);
        imageLoopState.setVisibility(View.VISIBLE);

        // "2" shows the open-state text and image. "1" below shows the closed-state text and
        // image, with the two button icons swapped.
        if (switchStatus.equals("2")) {
            tvLoopState.setText("当前状态为分闸");
            imageLoopState.setImageResource(R.drawable.drive_img_fz_nor);
            tvClosing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);
            tvOpening.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_hz_nor), null, null);

        } else if (switchStatus.equals("1")) {
            tvLoopState.setText("当前状态为合闸");
            imageLoopState.setImageResource(R.drawable.drive_img_hz_nor);
            tvClosing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_hz_nor), null, null);
            tvOpening.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);
        }
    }

    private void submitOperation() {
        // throttleFirst lets only the first tap in each 1-second window through, so a quick double
        // tap cannot open two dialogs.
        bindSubscription(RxView.clicks(tvOpening).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            // While onOffstates is "1" a switch is in progress, so a tap only shows a busy toast.
            if ("1".equalsIgnoreCase(onOffstates)) {
                ToastUtils.showShort(this, "分合闸进行中，无法操作");
            } else {
                // tvOpening opens the dialog for any status except "1". tvClosing below does so
                // for any status except "2". Both share initDialogView, which picks the direction
                // from switchStatus.
                if (!switchStatus.equals("1")) {
                    initDialogView();
                } else {
                    ToastUtils.showShort(this, "合闸状态只能进行分闸操作");
                }
            }
        }));
        bindSubscription(RxView.clicks(tvClosing).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            if ("1".equalsIgnoreCase(onOffstates)) {
                ToastUtils.showShort(this, "分合闸进行中，无法操作");
            } else {
                if (!switchStatus.equals("2")) {
                    initDialogView();
                } else {
                    ToastUtils.showShort(this, "分闸状态只能进行合闸操作");
                }
            }
        }));


    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Bundle.getString returns null for a missing key, so in that case these assignments
        // replace the empty-string defaults with null.
        loopNumber = bundle.getString("equipmentNo");
        name = bundle.getString("name");
        switchStatus = bundle.getString("switchStatus");
        totalPower = bundle.getString("totalPower");
        voltage = bundle.getString("voltage");
        electricity = bundle.getString("electricity");
        activePower = bundle.getString("activePower");
    }


    @Nullable
    @Override
    protected LoopStateInfoPresenter createPresenter() {
        return new LoopStateInfoPresenter(this);
    }


    @Override
    public void showError(String errorMsg) {
        // Hides the dialog shown before getData, then shows the message.
        hideProgressDialog();
        ToastUtils.showShort(this, errorMsg);
    }

    @Override
    public void showSuccess(String success) {
        hideProgressDialog();
        // An empty response is ignored without a toast. org.json's getString and getJSONObject
        // throw JSONException when a key is missing or has the wrong type, and that ends in the
        // catch below.
        if (StringUtil.isNotEmptyResponse(success)) {
            try {
                JSONObject obj = new JSONObject(success);
                // The code is compared as a string, so a numeric 200 in the JSON still matches
                // through getString.
                if ("200".equals(obj.getString("code"))) {
                    JSONObject jsob = obj.getJSONObject("data");
                    // A 200 reply with an empty data object leaves the screen unchanged.
                    if (ObjUtil.isNotEmpty(jsob)) {
                        AllLoopMonitoringBean bean = mGson.fromJson(jsob.toString(), AllLoopMonitoringBean.class);
                        if (ObjUtil.isNotEmpty(bean)) {
                            setViewData(bean);
                        }
                    }
                } else {
                    ToastUtils.showShort(this, "请求错误:");
                }
            } catch (JSONException e) {
                showError("解析错误");
                e.printStackTrace();
            }
        }
    }

    private void setViewData(AllLoopMonitoringBean bean) {
        // A missing status becomes "", which keeps the equals checks in the click handlers working
        // on a non-null value.
        switchStatus = bean.getSwitchStatus() != null ? bean.getSwitchStatus() : "";
        // onOffstates changes only when the field is present. "1" maps to "1", and any other
        // value, such as "0" or "2", maps to "0".
        if (StringUtil.isNotEmpty(bean.getIsOnOffIng())) {
            onOffstates = "1".equalsIgnoreCase(bean.getIsOnOffIng()) ? "1" : "0";
        }
        // Each text is overwritten only when the bean's value is non-empty, so missing values keep
        // what is already shown.
        if (StringUtil.isNotEmpty(bean.getName())) {
            tvTitle.setText(bean.getName());
        }
        if (StringUtil.isNotEmpty(bean.getMarkedWord())) {
            tvLoopState.setText(bean.getMarkedWord());
        }
        if (StringUtil.isNotEmpty(bean.getDeclare())) {
            tvGateDeclare.setText(bean.getDeclare());
        }

        if (StringUtil.isNotEmpty(bean.getTotalPower())) {
            tvElectricityConsumption.setText(bean.getTotalPower());
        }
        if (StringUtil.isNotEmpty(bean.getVoltage())) {
            tvVoltage.setText(bean.getVoltage());
        }
        if (StringUtil.isNotEmpty(bean.getElectricity())) {
            tvElectricCurrent.setText(bean.getElectricity());
        }
        if (StringUtil.isNotEmpty(bean.getActivePower())) {
            tvPowerFactor.setText(bean.getActivePower());
        }
        // A status of "2" or "1" brings back the state image in place of the spinner and sets the
        // matching image and button icons. Any other status leaves them as they are.
        if (StringUtil.isNotEmpty(bean.getSwitchStatus()) && bean.getSwitchStatus().equals("2")) {
            imageLoopState.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
            imageLoopState.setImageResource(R.drawable.drive_img_fz_nor);
            tvOpening.setClickable(true);
            tvClosing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_hz_nor), null, null);
            tvOpening.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);
        } else if (StringUtil.isNotEmpty(bean.getSwitchStatus()) && bean.getSwitchStatus().equals("1")) {
            imageLoopState.setVisibility(View.VISIBLE);
            tvClosing.setClickable(true);
            progressbar.setVisibility(View.GONE);
            imageLoopState.setImageResource(R.drawable.drive_img_hz_nor);
            tvClosing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);
            tvOpening.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_hz_nor), null, null);
        }

        // A switch in progress overrides the display above. The spinner replaces the image, both
        // buttons get the drive_btn_fz_nor icon, and a poll is sent at once. That poll keeps
        // rescheduling every 3 seconds while isDestory is false.
        if (StringUtil.isNotEmpty(bean.getIsOnOffIng()) && bean.getIsOnOffIng().equals("1")) {
            imageLoopState.setVisibility(View.GONE);
            progressbar.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(REQUEST_SWITCH_RESULT);
            if (StringUtil.isNotEmpty(bean.getMarkedWord())) {
                tvLoopState.setText(bean.getMarkedWord());
            }
            tvClosing.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);
            tvOpening.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.drive_btn_fz_nor), null, null);

        }
    }

    @Override
    public void showSwitchError(String errorMsg) {
        // Undoes the in-flight state set in doOkAction: the state image returns and both buttons
        // become clickable.
        progressbar.setVisibility(View.GONE);
        imageLoopState.setVisibility(View.VISIBLE);
        tvOpening.setClickable(true);
        tvClosing.setClickable(true);
        ToastUtils.showShort(this, errorMsg);
    }

    @Override
    public void showSwitchSuccess(String success) {
        if (StringUtil.isNotEmptyResponse(success)) {
            try {
                JSONObject obj = new JSONObject(success);
                if ("200".equals(obj.getString("code"))) {
                    // Here data is read as a plain string and shown as the state text, unlike the
                    // object data in the other replies.
                    String succes = obj.getString("data");
                    tvLoopState.setText(succes);
                    // Starts the poll loop and also requests a result directly, so two result
                    // requests go out back to back. removeMessages in the Handler keeps the later
                    // polls to a single chain.
                    mHandler.sendEmptyMessage(REQUEST_SWITCH_RESULT);
                    getPresenter().getResultData(loopNumber);
                } else {
                    ToastUtils.showShort(this, "请求错误:");
                }
            } catch (JSONException e) {
                showSwitchError("解析错误");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showResultError(String errorMsg) {
        // isDestory is left unchanged, so a running poll loop keeps retrying while the spinner
        // stays visible.
        progressbar.setVisibility(View.VISIBLE);
        ToastUtils.showShort(this, errorMsg);
    }

    /**
     * Stop flag for the poll loop. While it is false, handleMessage reschedules the next poll;
     * once it is true, only the poll already queued still runs. doOkAction resets it to false.
     */
    private boolean isDestory = false;

    @Override
    public void showResultSuccess(String result) {
        if (StringUtil.isNotEmptyResponse(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                // Code 200 means the switch finished. The flag is set before setViewData, so if
                // the data still reports a switch in progress, the poll it sends runs once and is
                // not rescheduled.
                if ("200".equals(obj.getString("code"))) {
                    progressbar.setVisibility(View.GONE);
                    isDestory = true;
                    JSONObject jsob = obj.getJSONObject("data");
                    if (ObjUtil.isNotEmpty(jsob)) {
                        AllLoopMonitoringBean bean = mGson.fromJson(jsob.toString(), AllLoopMonitoringBean.class);
                        if (ObjUtil.isNotEmpty(bean)) {
                            setViewData(bean);
                        }
                    }
                } else if ("201".equals(obj.getString("code"))) {
                } else if ("202".equals(obj.getString("code"))) {
                    // Code 202 stops polling, refetches the full state through getData, and
                    // re-enables both buttons. Any other code, such as 201, changes nothing, so
                    // the 3-second poll carries on.
                    isDestory = true;
                    getPresenter().getData(loopNumber);
                    tvOpening.setClickable(true);
                    tvClosing.setClickable(true);
                    ToastUtils.showShort(this, "分合闸失败请重试");
                }
            } catch (JSONException e) {
                showResultError("解析错误");
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every pending message, so no poll reaches the
        // presenter after the activity is destroyed. The null check covers a destroy that happens
        // before initUiAndListener creates the Handler.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
