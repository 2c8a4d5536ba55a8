/*
 * Connects a RiskpointViewHolder to its row layout: bind finds tv_name and iv_next in the source,
 * casts them to the field types and stores them on the target, and unbind sets both back to null.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class RiskpointViewHolder$$ViewBinder<T extends com.almevel.klt.feature.safeschedule.viewholder.RiskpointViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.ivNext = null;
  }
}
