/*
 * Binds the project detail screen's views. The parent binder runs first, then nine views are
 * looked up by id in the source and stored in the activity's fields. unbind clears the parent's
 * bindings and then sets those same nine fields to null.
 */
package com.almevel.klt.feature.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class ProjectDetailActivity$$ViewBinder<T extends com.almevel.klt.feature.main.activity.ProjectDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so the base activity's own views are bound before any field
    // here is set.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails, naming the quoted field in its error, when the id is absent from the
    // layout. castView then converts the View to the field's declared type, TextView or
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.ll_project_schedule, "field 'llProjectSchedule'");
    target.llProjectSchedule = finder.castView(view, R.id.ll_project_schedule, "field 'llProjectSchedule'");
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.tvCharge = finder.castView(view, R.id.tv_charge, "field 'tvCharge'");
    view = finder.findRequiredView(source, R.id.tv_charge_phone, "field 'tvChargePhone'");
    target.tvChargePhone = finder.castView(view, R.id.tv_charge_phone, "field 'tvChargePhone'");
    view = finder.findRequiredView(source, R.id.tv_construct_name, "field 'tvConstructName'");
    target.tvConstructName = finder.castView(view, R.id.tv_construct_name, "field 'tvConstructName'");
    view = finder.findRequiredView(source, R.id.tv_construct_phone, "field 'tvConstructPhone'");
    target.tvConstructPhone = finder.castView(view, R.id.tv_construct_phone, "field 'tvConstructPhone'");
    view = finder.findRequiredView(source, R.id.tv_construct_company, "field 'tvConstructCompany'");
    target.tvConstructCompany = finder.castView(view, R.id.tv_construct_company, "field 'tvConstructCompany'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, the views must not be used until bind runs again. Any access in
    // between throws a NullPointerException.
    super.unbind(target);
    target.tvProjectName = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.llProjectSchedule = null;
    target.tvCharge = null;
    target.tvChargePhone = null;
    target.tvConstructName = null;
    target.tvConstructPhone = null;
    target.tvConstructCompany = null;
  }
}
