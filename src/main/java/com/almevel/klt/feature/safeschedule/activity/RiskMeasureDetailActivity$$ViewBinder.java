/*
 * Binds the two text views of RiskMeasureDetailActivity by id after the base binder's views, and
 * clears them on unbind. findRequiredView fails with the quoted field name when the layout lacks
 * either id.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class RiskMeasureDetailActivity$$ViewBinder<T extends RiskMeasureDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_riskpoint, "field 'tvRiskpoint'");
    target.tvRiskpoint = finder.castView(view, R.id.tv_riskpoint, "field 'tvRiskpoint'");
    view = finder.findRequiredView(source, R.id.tv_measure, "field 'tvMeasure'");
    target.tvMeasure = finder.castView(view, R.id.tv_measure, "field 'tvMeasure'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The view references are dropped so the activity no longer holds them after unbind.
    target.tvRiskpoint = null;
    target.tvMeasure = null;
  }
}
