/*
 * Binds tvName of the standalone TabListViewHolder to the item's tv_name view, failing with the
 * field label if that view is absent, and clears tvName again on unbind.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TabListViewHolder$$ViewBinder<T extends TabListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
