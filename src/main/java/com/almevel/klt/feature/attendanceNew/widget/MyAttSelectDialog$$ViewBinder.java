/*
 * Connects MyAttSelectDialog's @Bind fields to the views in its layout. bind looks up each id in
 * source through the ButterKnife Finder, casts it to the field's type and stores it in the
 * target's package-private field. unbind clears the same fields. ButterKnife.bind(this) in the
 * dialog's onCreate reaches this class, so the layout must already be set by then.
 */
package com.almevel.klt.feature.attendanceNew.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class MyAttSelectDialog$$ViewBinder<T extends MyAttSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted field name is used
    // in that error message. The id in each castView call has to match the one passed to
    // findRequiredView.
    view = finder.findRequiredView(source, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
    target.tvChooseStartTime = finder.castView(view, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
    view = finder.findRequiredView(source, R.id.tv_choose_end_time, "field 'tvChooseEndTime'");
    target.tvChooseEndTime = finder.castView(view, R.id.tv_choose_end_time, "field 'tvChooseEndTime'");
    view = finder.findRequiredView(source, R.id.tv_unapproved, "field 'tvUnapproved'");
    target.tvUnapproved = finder.castView(view, R.id.tv_unapproved, "field 'tvUnapproved'");
    view = finder.findRequiredView(source, R.id.tv_approved, "field 'tvApproved'");
    target.tvApproved = finder.castView(view, R.id.tv_approved, "field 'tvApproved'");
    view = finder.findRequiredView(source, R.id.tv_sick_leave, "field 'tvSickLeave'");
    target.tvSickLeave = finder.castView(view, R.id.tv_sick_leave, "field 'tvSickLeave'");
    view = finder.findRequiredView(source, R.id.tv_business_leave, "field 'tvBusinessLeave'");
    target.tvBusinessLeave = finder.castView(view, R.id.tv_business_leave, "field 'tvBusinessLeave'");
    view = finder.findRequiredView(source, R.id.tv_annual_leave, "field 'tvAnnualLeave'");
    target.tvAnnualLeave = finder.castView(view, R.id.tv_annual_leave, "field 'tvAnnualLeave'");
    view = finder.findRequiredView(source, R.id.tv_work_leave, "field 'tvWorkLeave'");
    target.tvWorkLeave = finder.castView(view, R.id.tv_work_leave, "field 'tvWorkLeave'");
    view = finder.findRequiredView(source, R.id.layout_filter_reset, "field 'layoutFilterReset'");
    target.layoutFilterReset = finder.castView(view, R.id.layout_filter_reset, "field 'layoutFilterReset'");
    view = finder.findRequiredView(source, R.id.layout_filter_ok, "field 'layoutFilterOk'");
    target.layoutFilterOk = finder.castView(view, R.id.layout_filter_ok, "field 'layoutFilterOk'");
  }

  /**
   * Sets every bound field back to null, so the target holds no references to its views. The ten
   * fields here must match the ones assigned in bind.
   */
  @Override public void unbind(T target) {
    target.tvChooseStartTime = null;
    target.tvChooseEndTime = null;
    target.tvUnapproved = null;
    target.tvApproved = null;
    target.tvSickLeave = null;
    target.tvBusinessLeave = null;
    target.tvAnnualLeave = null;
    target.tvWorkLeave = null;
    target.layoutFilterReset = null;
    target.layoutFilterOk = null;
  }
}
