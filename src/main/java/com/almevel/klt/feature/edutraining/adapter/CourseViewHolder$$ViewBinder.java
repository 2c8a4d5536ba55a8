/*
 * Wires the three text views of a course row holder to their layout ids, then clears them again.
 * bind finds each required view in the source, casts it to the field's type and assigns it to the
 * holder. unbind nulls the same fields, so the holder stops referencing the row's views.
 */
package com.almevel.klt.feature.edutraining.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class CourseViewHolder$$ViewBinder<T extends com.almevel.klt.feature.edutraining.adapter.CourseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the row
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tv_project_name'");
    target.tv_project_name = finder.castView(view, R.id.tv_project_name, "field 'tv_project_name'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  @Override
  public void unbind(T target) {
    target.tv_project_name = null;
    target.tv_number = null;
    target.tv_date = null;
  }
}
