/*
 * Connects SafetyTypeActivity's two text fields to the views in its layout and clears them again
 * on unbind, building on the base activity's binder.
 */
package com.almevel.klt.feature.safeaccident.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * Binds the base activity's views, then both TextViews by id. findRequiredView throws if the layout lacks
 * either id.
 */
public class SafetyTypeActivity$$ViewBinder<T extends SafetyTypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_accident, "field 'tvAccident'");
    // castView casts the found view to the field's TextView type.
    target.tvAccident = finder.castView(view, R.id.tv_accident, "field 'tvAccident'");
    view = finder.findRequiredView(source, R.id.tv_hiddendanger, "field 'tvHiddendanger'");
    target.tvHiddendanger = finder.castView(view, R.id.tv_hiddendanger, "field 'tvHiddendanger'");
  }

  @Override public void unbind(T target) {
    // The base binder releases its own views first, then this activity's two fields are nulled so
    // the activity no longer holds its views after unbind.
    super.unbind(target);

    target.tvAccident = null;
    target.tvHiddendanger = null;
  }
}
