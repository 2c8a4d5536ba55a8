/*
 * Connects the image cell holder to its layout: bind finds the required simpleDraweeView by id in
 * source and casts it into the holder's field, and unbind sets that field to null.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class NewImageViewAdapter$MyViewHolder$$ViewBinder<T extends NewImageViewAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
  }

  @Override
  public void unbind(T target) {
    target.simpleDraweeView = null;
  }
}
