package com.almevel.klt.feature.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class MyDataActivity$$ViewBinder<T extends com.almevel.klt.feature.account.activity.MyDataActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_compname, "field 'mTvCompname'");
    target.mTvCompname = finder.castView(view, R.id.tv_compname, "field 'mTvCompname'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_userName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mTvCompname = null;
    target.mTvAddress = null;
    target.mTvUserName = null;
    target.mTvPhone = null;
    target.mTvAccount = null;
  }
}
