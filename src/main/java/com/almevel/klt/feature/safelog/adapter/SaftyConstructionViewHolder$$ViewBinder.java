/*
 * Binds a SaftyConstructionViewHolder's name, today-count and total-count TextViews by resource id
 * through ButterKnife, and releases them on unbind.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class SaftyConstructionViewHolder$$ViewBinder<T extends SaftyConstructionViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent from the row view, so the row layout must contain
   * all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvConstructionname'");
    target.tvConstructionname = finder.castView(view, R.id.tv_constructionname, "field 'tvConstructionname'");
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tvtoday'");
    target.tvtoday = finder.castView(view, R.id.tv_today, "field 'tvtoday'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvtotal'");
    target.tvtotal = finder.castView(view, R.id.tv_total, "field 'tvtotal'");
  }

  /**
   * Nulls the fields so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.tvConstructionname = null;
    target.tvtoday = null;
    target.tvtotal = null;
  }
}
