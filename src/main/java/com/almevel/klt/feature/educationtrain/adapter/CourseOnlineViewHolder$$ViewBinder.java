/*
 * Fills the four view fields of a CourseOnlineViewHolder from a layout and clears them again. bind
 * looks up each required id on the source through the finder and casts the view to the field's
 * type, and unbind sets the same fields back to null.
 */
package com.almevel.klt.feature.educationtrain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class CourseOnlineViewHolder$$ViewBinder<T extends CourseOnlineViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description names the target field in any error the finder reports for this id.
    view = finder.findRequiredView(source, R.id.iv_project, "field 'ivProject'");
    target.ivProject = (ImageView) finder.castView(view, R.id.iv_project, "field 'ivProject'");
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = (TextView) finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    // After unbind the holder keeps no view references, so bind must run again before the fields
    // are read.
    target.ivProject = null;
    target.tvProjectName = null;
    target.tvNumber = null;
    target.tvDate = null;
  }
}
