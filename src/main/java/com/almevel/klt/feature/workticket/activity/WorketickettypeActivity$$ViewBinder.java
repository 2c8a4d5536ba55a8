/*
 * ButterKnife binder that finds three TextViews in a WorketickettypeActivity layout after the base
 * binder has run, and clears them again on unbind.
 */
package com.almevel.klt.feature.workticket.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class WorketickettypeActivity$$ViewBinder<T extends WorketickettypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class fields are bound first, so the parent's views are ready before this subclass's
    // views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the field if the id is missing, rather than
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.tv_accident, "field 'tvAccident'");
    target.tvAccident = finder.castView(view, R.id.tv_accident, "field 'tvAccident'");
    view = finder.findRequiredView(source, R.id.tv_quality, "field 'tvQuality'");
    target.tvQuality = finder.castView(view, R.id.tv_quality, "field 'tvQuality'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the references means the activity no longer holds these views after unbinding.
    target.tvAccident = null;
    target.tvQuality = null;
    target.tvWork = null;
  }
}
