/*
 * Binds and releases the six view fields of ChooseRiskpointandMeasureActivity for ButterKnife.
 * bind runs the parent binder first, then finds each id in source and casts it into the matching
 * target field. unbind calls the parent's unbind and then nulls those same six fields.
 */
package com.almevel.klt.feature.safeschedule.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class ChooseRiskpointandMeasureActivity$$ViewBinder<T extends ChooseRiskpointandMeasureActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binding runs first so the base activity's own bindings are in place before these
    // fields are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout; the
    // quoted string names the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_riskpoint, "field 'tvRiskpoint'");
    target.tvRiskpoint = finder.castView(view, R.id.tv_riskpoint, "field 'tvRiskpoint'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.layout_riskpoint, "field 'layoutRiskpoint'");
    target.layoutRiskpoint = finder.castView(view, R.id.layout_riskpoint, "field 'layoutRiskpoint'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_next2, "field 'ivNext2'");
    target.ivNext2 = finder.castView(view, R.id.iv_next2, "field 'ivNext2'");
    view = finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutType = finder.castView(view, R.id.layout_type, "field 'layoutType'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvRiskpoint = null;
    target.ivNext = null;
    target.layoutRiskpoint = null;
    target.tvType = null;
    target.ivNext2 = null;
    target.layoutType = null;
  }
}
