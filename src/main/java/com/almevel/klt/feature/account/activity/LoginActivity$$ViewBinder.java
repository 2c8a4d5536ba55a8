package com.almevel.klt.feature.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.nimmodule.im.ui.widget.ClearableEditTextWithIcon;

public class LoginActivity$$ViewBinder<T extends com.almevel.klt.feature.account.activity.LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.edit_login_account, "field 'loginAccountEdit'");
    target.loginAccountEdit = finder.castView(view, R.id.edit_login_account, "field 'loginAccountEdit'");
    view = finder.findRequiredView(source, R.id.edit_login_password, "field 'loginPasswordEdit'");
    target.loginPasswordEdit = finder.castView(view, R.id.edit_login_password, "field 'loginPasswordEdit'");
    view = finder.findRequiredView(source, R.id.done, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.done, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.register_login_tip, "field 'register'");
    target.register = finder.castView(view, R.id.register_login_tip, "field 'register'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.loginAccountEdit = null;
    target.loginPasswordEdit = null;
    target.loginBtn = null;
    target.register = null;
  }
}
