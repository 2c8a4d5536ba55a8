package com.almevel.klt.feature.phonelogin.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class PhoneLoginActivity$$ViewBinder<T extends com.almevel.klt.feature.phonelogin.activity.PhoneLoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_verificationcode, "field 'etVerificationcode'");
    target.etVerificationcode = finder.castView(view, R.id.et_verificationcode, "field 'etVerificationcode'");
    view = finder.findRequiredView(source, R.id.tv_getverificationCode, "field 'tvGetverificationCode'");
    target.tvGetverificationCode = finder.castView(view, R.id.tv_getverificationCode, "field 'tvGetverificationCode'");
    view = finder.findRequiredView(source, R.id.done, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.done, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.register_login_tip, "field 'register'");
    target.register = finder.castView(view, R.id.register_login_tip, "field 'register'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.etPhone = null;
    target.etVerificationcode = null;
    target.tvGetverificationCode = null;
    target.loginBtn = null;
    target.register = null;
  }
}
