/*
 * Binds the three TextViews of SafeLogtypeActivity after the base activity's bindings, and clears
 * them again on unbind.
 */
package com.almevel.klt.feature.safelog.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class SafeLogtypeActivity$$ViewBinder<T extends SafeLogtypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, naming the field in the
    // message; castView then gives it the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_accident, "field 'tvAccident'");
    target.tvAccident = finder.castView(view, R.id.tv_accident, "field 'tvAccident'");
    view = finder.findRequiredView(source, R.id.tv_quality, "field 'tvQuality'");
    target.tvQuality = finder.castView(view, R.id.tv_quality, "field 'tvQuality'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Setting the fields to null after the superclass unbind drops the activity's references to
    // its views.
    target.tvAccident = null;
    target.tvQuality = null;
    target.tvWork = null;
  }
}
