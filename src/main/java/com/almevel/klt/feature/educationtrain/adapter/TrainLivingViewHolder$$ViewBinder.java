/*
 * Sets and clears the four view fields of a TrainLivingViewHolder. bind finds each required id on
 * the source with the finder and casts the view to the field's type, and unbind resets every field
 * to null.
 */
package com.almevel.klt.feature.educationtrain.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TrainLivingViewHolder$$ViewBinder<T extends TrainLivingViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_project, "field 'ivProject'");
    target.ivProject = (ImageView) finder.castView(view, R.id.iv_project, "field 'ivProject'");
    // The tv_project_name view goes into tvProjectPeoplename, and the quoted name given for this
    // id matches that field.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectPeoplename'");
    target.tvProjectPeoplename = (TextView) finder.castView(view, R.id.tv_project_name, "field 'tvProjectPeoplename'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = (TextView) finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void unbind(T target) {
    // Once these are null, the holder keeps no view references until bind runs again.
    target.ivProject = null;
    target.tvProjectPeoplename = null;
    target.tvNumber = null;
    target.tvDate = null;
  }
}
