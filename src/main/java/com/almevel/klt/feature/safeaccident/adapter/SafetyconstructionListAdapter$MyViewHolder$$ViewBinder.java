/*
 * Binds the construction-site row holder's four view fields (the name, two count TextViews and the
 * pie chart) by id, and nulls them again in unbind.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class SafetyconstructionListAdapter$MyViewHolder$$ViewBinder<T extends com.almevel.klt.feature.safeaccident.adapter.SafetyconstructionListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing. castView
    // then converts the view to the field's type, such as PieChartView for pieChart.
    view = finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvConstructionname'");
    target.tvConstructionname = finder.castView(view, R.id.tv_constructionname, "field 'tvConstructionname'");
    view = finder.findRequiredView(source, R.id.tv_accident, "field 'tvAccident'");
    target.tvAccident = finder.castView(view, R.id.tv_accident, "field 'tvAccident'");
    view = finder.findRequiredView(source, R.id.tv_hidden, "field 'tvHidden'");
    target.tvHidden = finder.castView(view, R.id.tv_hidden, "field 'tvHidden'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields that bind set.
    target.tvConstructionname = null;
    target.tvAccident = null;
    target.tvHidden = null;
    target.pieChart = null;
  }
}
