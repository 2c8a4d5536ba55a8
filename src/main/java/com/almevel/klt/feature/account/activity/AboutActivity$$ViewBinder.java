package com.almevel.klt.feature.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AboutActivity$$ViewBinder<T extends com.almevel.klt.feature.account.activity.AboutActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.version_code, "field 'mVersionCode'");
    target.mVersionCode = finder.castView(view, R.id.version_code, "field 'mVersionCode'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mVersionCode = null;
  }
}
