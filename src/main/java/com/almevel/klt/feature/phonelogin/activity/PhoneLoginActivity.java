package com.almevel.klt.feature.phonelogin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.main.inject.FlavorDependent;
import com.almevel.klt.feature.phonelogin.PhoneLoginContract;
import com.almevel.klt.feature.phonelogin.presenter.PhoneLoginPresenter;
import com.almevel.klt.feature.register.activity.RegisterActivity;
import com.almevel.klt.nimmodule.im.ui.dialog.EasyAlertDialogHelper;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;

import java.util.concurrent.TimeUnit;

/**
 * 手机号 + 短信验证码登录（启动页）；本地已保存用户时直接进入主界面
 */
public class PhoneLoginActivity extends BaseActivity<PhoneLoginPresenter> implements PhoneLoginContract.IView {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_verificationcode)
    EditText etVerificationcode;
    @Bind(R.id.tv_getverificationCode)
    TextView tvGetverificationCode;
    @Bind(R.id.done)
    Button loginBtn;
    @Bind(R.id.register_login_tip)
    TextView register;

    private static final String KICK_OUT = "KICK_OUT";
    //验证码倒计时
    private TimeCount timeCount;

    @Override
    public int initContentView() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setVisibility(View.GONE);
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo()) && StringUtil.isNotEmpty(UserInfoCache.getMyUserInfo().getId())) {
            showMainActivity();
            return;
        }
        parseIntent();
        timeCount = new TimeCount(60000, 1000);
        //获取验证码
        bindSubscription(RxView.clicks(tvGetverificationCode).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            String phone = etPhone.getText().toString().trim();
            if (StringUtil.isEmpty(phone)) {
                etPhone.requestFocus();
                ToastUtils.showShort(this, "手机号不能为空");
                return;
            }
            etVerificationcode.setText("");
            etVerificationcode.requestFocus();
            showProgressDialog();
            timeCount.start();
            getPresenter().getVerificationCode(phone);
        }));
        //登录
        bindSubscription(RxView.clicks(loginBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            String phone = etPhone.getText().toString().trim();
            String code = etVerificationcode.getText().toString().trim();
            if (StringUtil.isEmpty(phone)) {
                etPhone.requestFocus();
                ToastUtils.showShort(this, "手机号不能为空");
            } else if (StringUtil.isEmpty(code)) {
                etVerificationcode.requestFocus();
                ToastUtils.showShort(this, "验证码不能为空");
            } else {
                showProgressDialog("正在登录");
                getPresenter().phonelogin(phone, code);
            }
        }));
        //注册单位
        bindSubscription(RxView.clicks(register).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> startActivity(new Intent(this, RegisterActivity.class))));
    }

    @Override
    public void handlerIntent(Bundle extras) {
    }

    @Nullable
    @Override
    protected PhoneLoginPresenter createPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void showErrorLogin(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showSuccessLogin() {
        hideProgressDialog();
        showMainActivity();
    }

    @Override
    public void getCodeSuccess(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, "获取验证码成功");
    }

    @Override
    public void getCodeError(String msg) {
        hideProgressDialog();
        ToastUtils.showShort(this, msg);
        timeCount.cancel();
        tvGetverificationCode.setText(getString(R.string.login_getpassword));
        tvGetverificationCode.setClickable(true);
    }

    @Override
    protected boolean isOnGestureBack(MotionEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCount != null) {
            timeCount.cancel();
        }
    }

    //------------业务------------
    private void parseIntent() {
        boolean isKickOut = getIntent().getBooleanExtra(KICK_OUT, false);
        if (isKickOut) {
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kickout_notify),
                    getString(R.string.kickout_content), getString(R.string.ok), true, null);
        }
    }

    private void showMainActivity() {
        startActivity(new Intent(this, FlavorDependent.getInstance().getMainClass()));
        finish();
    }

    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KICK_OUT, kickOut);
        context.startActivity(intent);
    }

    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvGetverificationCode != null) {
                tvGetverificationCode.setClickable(false);
                tvGetverificationCode.setText(millisUntilFinished / 1000 + "秒后重新发送");
            }
        }

        @Override
        public void onFinish() {
            if (tvGetverificationCode != null) {
                tvGetverificationCode.setText(getString(R.string.login_getrepassword));
                tvGetverificationCode.setClickable(true);
            }
        }
    }
}
