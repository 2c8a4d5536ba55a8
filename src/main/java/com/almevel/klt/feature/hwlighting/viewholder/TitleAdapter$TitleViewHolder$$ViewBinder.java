/*
 * Binds a TitleAdapter.TitleViewHolder: tvName is found and cast to the field's type, while viewDi
 * is stored as a plain View with no cast, and unbind clears both fields. Each lookup fails with
 * the quoted field label if the id is missing.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TitleAdapter$TitleViewHolder$$ViewBinder<T extends TitleAdapter.TitleViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.view_di, "field 'viewDi'");
    target.viewDi = view;
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.viewDi = null;
  }
}
