/*
 * Connects ConstructionViewHolder's name field to the tv_constructionname view found in the row,
 * and clears it again on unbind. findRequiredView fails if the layout lacks that id.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ConstructionViewHolder$$ViewBinder<T extends ConstructionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvConstructionname'");
    target.tvConstructionname = finder.castView(view, R.id.tv_constructionname, "field 'tvConstructionname'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the row's view be released once the holder is unbound.
    target.tvConstructionname = null;
  }
}
