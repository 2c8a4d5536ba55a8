/*
 * Binds the three views of LeaveMeaasgeActivity: each id is looked up in the source, cast to the
 * field's type and assigned. Unbinding sets the same fields back to null. In both directions the
 * superclass runs first, so the fields handled by BaseActivity are bound before these.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class LeaveMeaasgeActivity$$ViewBinder<T extends LeaveMeaasgeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required view whose id is missing from the layout makes binding fail. The error message
    // then carries the quoted field name.
    view = finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    target.tvProblemdescribe = finder.castView(view, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvProblemdescribe = null;
    target.etDescribe = null;
    target.tvSubmit = null;
  }
}
