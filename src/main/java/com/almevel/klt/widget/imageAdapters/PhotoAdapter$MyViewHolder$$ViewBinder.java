package com.almevel.klt.widget.imageAdapters;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

/**
 * Binds the simpleDraweeView field of PhotoAdapter.MyViewHolder to the view with that id, fails if
 * the view is missing, and sets the field back to null on unbind.
 */
public class PhotoAdapter$MyViewHolder$$ViewBinder<T extends PhotoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
  }

  @Override
  public void unbind(T target) {
    target.simpleDraweeView = null;
  }
}
