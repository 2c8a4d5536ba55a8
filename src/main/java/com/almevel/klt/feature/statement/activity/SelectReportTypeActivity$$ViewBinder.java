/*
 * Copies the views of the select-report-type layout into the matching fields of
 * SelectReportTypeActivity, and clears them again. bind lets the base binder fill the inherited
 * fields first. It then looks up each id in source and casts the view to the field's declared
 * type, and unbind undoes this after the base unbind runs.
 */
package com.almevel.klt.feature.statement.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class SelectReportTypeActivity$$ViewBinder<T extends SelectReportTypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound before the subclass's own, so anything the base binder sets is in
    // place before these lookups run.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from source, and its error message names the
    // quoted field. castView then turns the found View into the field's type, a Button here.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.tv_week_report, "field 'tvWeekReport'");
    target.tvWeekReport = finder.castView(view, R.id.tv_week_report, "field 'tvWeekReport'");
    view = finder.findRequiredView(source, R.id.img_select_week, "field 'imgSelectWeek'");
    target.imgSelectWeek = finder.castView(view, R.id.img_select_week, "field 'imgSelectWeek'");
    view = finder.findRequiredView(source, R.id.tv_month_report, "field 'tvMonthReport'");
    target.tvMonthReport = finder.castView(view, R.id.tv_month_report, "field 'tvMonthReport'");
    view = finder.findRequiredView(source, R.id.img_month, "field 'imgMonth'");
    target.imgMonth = finder.castView(view, R.id.img_month, "field 'imgMonth'");
    view = finder.findRequiredView(source, R.id.tv_custom_report, "field 'tvCustomReport'");
    target.tvCustomReport = finder.castView(view, R.id.tv_custom_report, "field 'tvCustomReport'");
    view = finder.findRequiredView(source, R.id.img_custom, "field 'imgCustom'");
    target.imgCustom = finder.castView(view, R.id.img_custom, "field 'imgCustom'");
    view = finder.findRequiredView(source, R.id.layout_type_week, "field 'layoutTypeWeek'");
    target.layoutTypeWeek = finder.castView(view, R.id.layout_type_week, "field 'layoutTypeWeek'");
    view = finder.findRequiredView(source, R.id.layout_type_month, "field 'layoutTypeMonth'");
    target.layoutTypeMonth = finder.castView(view, R.id.layout_type_month, "field 'layoutTypeMonth'");
    view = finder.findRequiredView(source, R.id.layout_type_custom, "field 'layoutTypeCustom'");
    target.layoutTypeCustom = finder.castView(view, R.id.layout_type_custom, "field 'layoutTypeCustom'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field bound above, so the activity keeps no references to its views after
    // unbinding. A field added to bind needs a matching line here.
    super.unbind(target);
    target.btnOk = null;
    target.tvWeekReport = null;
    target.imgSelectWeek = null;
    target.tvMonthReport = null;
    target.imgMonth = null;
    target.tvCustomReport = null;
    target.imgCustom = null;
    target.layoutTypeWeek = null;
    target.layoutTypeMonth = null;
    target.layoutTypeCustom = null;
  }
}
