/*
 * Binds the nine view fields of DownloadReportActivity for ButterKnife: bind looks each id up in
 * the source, casts the view to the field's declared type and assigns it, and unbind clears the
 * same fields. Both methods call the BaseActivity binder first, so the base class's own views are
 * handled alongside these.
 */
package com.almevel.klt.feature.statement.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class DownloadReportActivity$$ViewBinder<T extends DownloadReportActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first, so a failure there stops binding before any of this activity's
    // fields are set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the
    // inflated layout, and castView likewise fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_report_type, "field 'tvReportType'");
    target.tvReportType = (TextView) finder.castView(view, R.id.tv_report_type, "field 'tvReportType'");
    view = finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutType = (ConstraintLayout) finder.castView(view, R.id.layout_type, "field 'layoutType'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime'");
    target.layoutTime = (ConstraintLayout) finder.castView(view, R.id.layout_time, "field 'layoutTime'");
    view = finder.findRequiredView(source, R.id.tv_select_start_time, "field 'tvSelectStartTime'");
    target.tvSelectStartTime = (TextView) finder.castView(view, R.id.tv_select_start_time, "field 'tvSelectStartTime'");
    view = finder.findRequiredView(source, R.id.tv_select_end_time, "field 'tvSelectEndTime'");
    target.tvSelectEndTime = (TextView) finder.castView(view, R.id.tv_select_end_time, "field 'tvSelectEndTime'");
    view = finder.findRequiredView(source, R.id.layout_custom_time, "field 'layoutCustomTime'");
    target.layoutCustomTime = (ConstraintLayout) finder.castView(view, R.id.layout_custom_time, "field 'layoutCustomTime'");
    view = finder.findRequiredView(source, R.id.tv_create_report, "field 'tvCreateReport'");
    target.tvCreateReport = (TextView) finder.castView(view, R.id.tv_create_report, "field 'tvCreateReport'");
    view = finder.findRequiredView(source, R.id.tv_download_report, "field 'tvDownloadReport'");
    target.tvDownloadReport = (TextView) finder.castView(view, R.id.tv_download_report, "field 'tvDownloadReport'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling every field drops the activity's references to the views; any use of a field after
    // unbind and before a new bind sees null.
    target.tvReportType = null;
    target.layoutType = null;
    target.tvTime = null;
    target.layoutTime = null;
    target.tvSelectStartTime = null;
    target.tvSelectEndTime = null;
    target.layoutCustomTime = null;
    target.tvCreateReport = null;
    target.tvDownloadReport = null;
  }
}
