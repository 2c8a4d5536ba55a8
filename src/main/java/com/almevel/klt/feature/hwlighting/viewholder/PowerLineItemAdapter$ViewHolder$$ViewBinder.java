/*
 * Binds the three views of a PowerLineItemAdapter.ViewHolder: bind looks up each id in the source
 * view, casts it to the field's type and stores it on the target, and unbind clears the same three
 * fields so the holder stops referencing the views.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class PowerLineItemAdapter$ViewHolder$$ViewBinder<T extends PowerLineItemAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted text is only the field label used in
    // that error message.
    view = finder.findRequiredView(source, R.id.huilu_name_tv_id, "field 'huiluNameTvId'");
    target.huiluNameTvId = finder.castView(view, R.id.huilu_name_tv_id, "field 'huiluNameTvId'");
    view = finder.findRequiredView(source, R.id.huilu_lineprogress_id, "field 'huiluLineprogressId'");
    target.huiluLineprogressId = finder.castView(view, R.id.huilu_lineprogress_id, "field 'huiluLineprogressId'");
    view = finder.findRequiredView(source, R.id.huilu_num_tv_id, "field 'huiluNumTvId'");
    target.huiluNumTvId = finder.castView(view, R.id.huilu_num_tv_id, "field 'huiluNumTvId'");
  }

  @Override public void unbind(T target) {
    target.huiluNameTvId = null;
    target.huiluLineprogressId = null;
    target.huiluNumTvId = null;
  }
}
