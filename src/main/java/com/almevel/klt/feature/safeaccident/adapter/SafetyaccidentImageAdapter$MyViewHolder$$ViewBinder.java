/*
 * Finds the holder's SimpleDraweeView by id in the inflated image row and casts it to the field's
 * type; findRequiredView throws if the row layout lacks that id. unbind nulls the field.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;

public class SafetyaccidentImageAdapter$MyViewHolder$$ViewBinder<T extends SafetyaccidentImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
  }

  @Override public void unbind(T target) {
    target.simpleDraweeView = null;
  }
}
