/*
 * Finds the image view of an ImageAdapter row by id, stores it in the holder, and clears it on
 * unbind. A row layout without that id fails at bind.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ImageAdapter$MyViewHolder$$ViewBinder<T extends ImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
  }
}
