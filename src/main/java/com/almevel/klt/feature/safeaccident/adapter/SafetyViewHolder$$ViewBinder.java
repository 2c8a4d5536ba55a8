/*
 * Looks up the five views of a safety row (the name, the three count labels and the pie chart) by
 * id and casts each into the matching field of SafetyViewHolder. unbind nulls the same five
 * fields. Any missing id makes findRequiredView fail while binding.
 */
package com.almevel.klt.feature.safeaccident.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class SafetyViewHolder$$ViewBinder<T extends SafetyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvConstructionname'");
    target.tvConstructionname = finder.castView(view, R.id.tv_constructionname, "field 'tvConstructionname'");
    view = finder.findRequiredView(source, R.id.tv_accident, "field 'tvAccident'");
    target.tvAccident = finder.castView(view, R.id.tv_accident, "field 'tvAccident'");
    view = finder.findRequiredView(source, R.id.tv_hidden, "field 'tvHidden'");
    target.tvHidden = finder.castView(view, R.id.tv_hidden, "field 'tvHidden'");
    view = finder.findRequiredView(source, R.id.tv_third, "field 'tvThird'");
    target.tvThird = finder.castView(view, R.id.tv_third, "field 'tvThird'");
    // The pie chart is cast to the holder's PieChartView field type.
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the row's views be released after unbinding.
    target.tvConstructionname = null;
    target.tvAccident = null;
    target.tvHidden = null;
    target.tvThird = null;
    target.pieChart = null;
  }
}
