/*
 * Finds the text and delete views of a FileAdapter row by id and assigns them to the holder, then
 * clears both on unbind. If the row layout lacks either id, bind fails and names the field.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class FileAdapter$MyViewHolder$$ViewBinder<T extends FileAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
    target.delete = null;
  }
}
