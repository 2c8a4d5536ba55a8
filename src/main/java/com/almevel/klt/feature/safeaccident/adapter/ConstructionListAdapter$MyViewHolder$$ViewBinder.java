/*
 * Finds the holder's construction-name TextView by id in the inflated row view and casts it to the
 * field's type; findRequiredView throws if the row layout lacks that id. unbind nulls the field.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ConstructionListAdapter$MyViewHolder$$ViewBinder<T extends ConstructionListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvConstructionname'");
    target.tvConstructionname = finder.castView(view, R.id.tv_constructionname, "field 'tvConstructionname'");
  }

  @Override public void unbind(T target) {
    target.tvConstructionname = null;
  }
}
