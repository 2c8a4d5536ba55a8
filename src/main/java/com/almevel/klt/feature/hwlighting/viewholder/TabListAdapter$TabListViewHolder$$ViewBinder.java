/*
 * Looks up the tv_name view in a TabListAdapter.TabListViewHolder's item view, casts it into
 * tvName, and sets tvName back to null on unbind; a missing view makes findRequiredView fail with
 * the field label.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TabListAdapter$TabListViewHolder$$ViewBinder<T extends TabListAdapter.TabListViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
  }
}
