/*
 * Connects a RiskMeasureViewHolder to its row layout. bind finds the views with ids tv_name,
 * iv_next, image and linearlayout in the source, casts each to its field's type and stores it on
 * the target, and unbind resets those four fields to null. A missing id or wrong view type makes
 * the lookup or cast fail with the quoted field name.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class RiskMeasureViewHolder$$ViewBinder<T extends com.almevel.klt.feature.safeschedule.viewholder.RiskMeasureViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearlayout, "field 'linearLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivNext = null;
    target.imageView = null;
    target.linearLayout = null;
  }
}
