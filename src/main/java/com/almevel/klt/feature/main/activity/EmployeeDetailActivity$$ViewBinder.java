/*
 * Connects the employee detail screen's six annotated view fields to its layout for ButterKnife,
 * and releases them on unbind. The base binder runs first in both directions, so inherited fields
 * are handled the same way. Each id is then looked up and cast to the declared field type, and
 * unbind sets each of the six back to null.
 */
package com.almevel.klt.feature.main.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class EmployeeDetailActivity$$ViewBinder<T extends EmployeeDetailActivity> extends BaseActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.cl_call, "field 'clCall'");
    // castView converts the view to the field's type, here a ConstraintLayout. If the view under
    // this id is of another class, the cast fails and the message names clCall.
    target.clCall = finder.castView(view, R.id.cl_call, "field 'clCall'");
    view = finder.findRequiredView(source, R.id.cl_meeting, "field 'clMeeting'");
    target.clMeeting = finder.castView(view, R.id.cl_meeting, "field 'clMeeting'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivHead = null;
    target.tvName = null;
    target.tvJob = null;
    target.tvPhone = null;
    target.clCall = null;
    target.clMeeting = null;
  }
}
