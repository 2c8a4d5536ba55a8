/*
 * ButterKnife binder for OtherRiskpointActivity: bind runs the parent binding, then finds
 * R.id.et_describe in source and casts it into etDescribe, throwing if the id is missing; unbind
 * calls the parent and then nulls that single field.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class OtherRiskpointActivity$$ViewBinder<T extends OtherRiskpointActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.etDescribe = null;
  }
}
