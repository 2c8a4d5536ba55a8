/*
 * Connects the registration screen's layout views to the activity's fields. bind first lets the
 * base binder fill the inherited fields, then looks up eight views by id and stores each one.
 * unbind clears the same eight fields after the base class has cleared its own.
 */
package com.almevel.klt.feature.register.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is required, so a layout without one of these ids fails here instead of leaving
    // the field null. The quoted text names the field in that failure, and castView turns the View
    // into the field's declared type.
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_person, "field 'etPerson'");
    target.etPerson = finder.castView(view, R.id.et_person, "field 'etPerson'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_getverificationCode, "field 'tvGetverificationCode'");
    target.tvGetverificationCode = finder.castView(view, R.id.tv_getverificationCode, "field 'tvGetverificationCode'");
    view = finder.findRequiredView(source, R.id.et_verificationcode, "field 'etVerificationcode'");
    target.etVerificationcode = finder.castView(view, R.id.et_verificationcode, "field 'etVerificationcode'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling every field bound above lets the views be released with the activity; code that runs
    // after unbind must expect null here, as the TimeCount callbacks do.
    target.etUnit = null;
    target.etAddress = null;
    target.etPerson = null;
    target.etPhone = null;
    target.tvRegister = null;
    target.tvBack = null;
    target.tvGetverificationCode = null;
    target.etVerificationcode = null;
  }
}
