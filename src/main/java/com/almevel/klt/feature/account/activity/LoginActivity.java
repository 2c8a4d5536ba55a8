package com.almevel.klt.feature.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.jakewharton.rxbinding.view.RxView;
import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity;
import com.almevel.klt.commen.UserInfoCache;
import com.almevel.klt.feature.account.LoginContract;
import com.almevel.klt.feature.account.presenter.LoginPresenter;
import com.almevel.klt.feature.main.inject.FlavorDependent;
import com.almevel.klt.nimmodule.im.ui.dialog.EasyAlertDialogHelper;
import com.almevel.klt.nimmodule.im.ui.widget.ClearableEditTextWithIcon;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.util.StringUtil;
import com.almevel.klt.util.ToastUtils;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.IView {

    @Bind({R.id.edit_login_account})
    ClearableEditTextWithIcon loginAccountEdit;
    @Bind({R.id.edit_login_password})
    ClearableEditTextWithIcon loginPasswordEdit;
    @Bind({R.id.done})
    Button loginBtn;
    @Bind(R.id.register_login_tip)
    TextView register;

    private static final String KICK_OUT = "KICK_OUT";

    @Override
    public int initContentView() {
        return R.layout.login_activity;
    }

    @Override
    public void initUiAndListener() {
        getTitleBar().setSimpleMode("登录");
        getTitleBar().getTitle().setTextColor(getResources().getColor(R.color.white));
        parseIntent();
        setupLoginPanel();

        RxView.clicks(loginBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            String account = loginAccountEdit.getText().toString().trim();
            String pwd = loginPasswordEdit.getText().toString().trim();
            if (!confirmLogin(account, pwd)) {
                showProgressDialog();
                getPresenter().login(account, pwd);
            }
        });

        RxView.clicks(register).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
        });
    }

    @Override
    public void handlerIntent(Bundle bundle) {

    }

    @Nullable
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void showErrorTip(int code) {
        hideProgressDialog();
        if(code==404){
            ToastUtils.showShort(LoginActivity.this, "账号或密码错误");
        }else {
            ToastUtils.showShort(LoginActivity.this, "服务器请求错误");
        }
    }

    @Override
    public void showSuccessLogin() {
        hideProgressDialog();
        showMainActivity();
    }

    //------------业务------------
    private void parseIntent() {
        boolean isKickOut = getIntent().getBooleanExtra(KICK_OUT, false);
        if (isKickOut) {
            EasyAlertDialogHelper.showOneButtonDiolag(this, getString(R.string.kickout_notify),
                    getString(R.string.kickout_content), getString(R.string.ok), true, null);
        }
    }

    /**
     * 设置登录面板，导入用户名
     */
    private void setupLoginPanel() {
        loginAccountEdit.setIconResource(R.drawable.user_account_icon);
        loginPasswordEdit.setIconResource(R.drawable.user_pwd_lock_icon);
        loginAccountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        loginPasswordEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        if (ObjUtil.isNotEmpty(UserInfoCache.getMyUserInfo())) {
            String account = UserInfoCache.getMyUserInfo().getUserName();
            loginAccountEdit.setText(account);
        }
    }

    /**
     * 判断用户名密码确认，有误时返回 true
     */
    private boolean confirmLogin(String account, String pwd) {
        boolean isErrorInfo = false;
        if (StringUtil.isEmpty(account)) {
            ToastUtils.showShort(LoginActivity.this, "账号不能为空");
            isErrorInfo = true;
        } else if (StringUtil.isEmpty(pwd)) {
            ToastUtils.showShort(LoginActivity.this, "密码不能为空");
            isErrorInfo = true;
        }
        return isErrorInfo;
    }


    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KICK_OUT, kickOut);
        context.startActivity(intent);
    }

    private void showMainActivity() {
        startActivity(new Intent(this, FlavorDependent.getInstance().getMainClass()));
        finish();
    }

}
