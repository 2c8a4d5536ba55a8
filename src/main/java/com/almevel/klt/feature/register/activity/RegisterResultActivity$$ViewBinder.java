/*
 * Connects the result screen's single confirm view to tvRegisterOk after the base binder runs, and
 * clears that field again on unbind. A layout without tv_register_ok fails at bind instead of
 * leaving the field null.
 */
package com.almevel.klt.feature.register.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class RegisterResultActivity$$ViewBinder<T extends RegisterResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_register_ok, "field 'tvRegisterOk'");
    target.tvRegisterOk = finder.castView(view, R.id.tv_register_ok, "field 'tvRegisterOk'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvRegisterOk = null;
  }
}
