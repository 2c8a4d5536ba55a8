/*
 * Connects the six views of a training row holder, two images and four text views, to their layout
 * ids. bind finds each required view in the source, casts it to the field's type and assigns it to
 * the holder. unbind then sets every one of those fields back to null, so the holder no longer
 * references the row's views once it is released.
 */
package com.almevel.klt.feature.edutraining.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TrainingViewHolder$$ViewBinder<T extends com.almevel.klt.feature.edutraining.adapter.TrainingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted field name when the id is missing, so every id listed here
    // must exist in the row layout.
    view = finder.findRequiredView(source, R.id.iv_project, "field 'ivProject'");
    target.ivProject = finder.castView(view, R.id.iv_project, "field 'ivProject'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_project_peoplename, "field 'tvProjectPeoplename'");
    target.tvProjectPeoplename = finder.castView(view, R.id.tv_project_peoplename, "field 'tvProjectPeoplename'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.iv_project_state, "field 'ivProjectState'");
    target.ivProjectState = finder.castView(view, R.id.iv_project_state, "field 'ivProjectState'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, one for each lookup above.
    target.ivProject = null;
    target.tvProjectName = null;
    target.tvProjectPeoplename = null;
    target.tvNumber = null;
    target.tvDate = null;
    target.ivProjectState = null;
  }
}
