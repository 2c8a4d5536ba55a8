/*
 * Attaches the layout's views to the time-card screen's fields and detaches them again. bind first
 * lets the base binder attach the shared views, then looks up each view by its resource id and
 * casts it to the field's declared type. unbind reverses this in the same order, base first and
 * then this class. It clears every field set here, so the activity must not touch these views
 * after unbinding.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class NewTimeCardActivity$$ViewBinder<T extends NewTimeCardActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that base-class views are ready before the subclass fields are
    // filled. Any failure there stops this screen's binding.
    super.bind(finder, target, source);

    // findRequiredView fails with an error naming the field if the id is absent from the inflated
    // layout. The same field text is passed to castView so that a type mismatch reports that field
    // too.
    target.tvWeekDay = finder.castView(finder.findRequiredView(source, R.id.tv_week_day, "field 'tvWeekDay'"), R.id.tv_week_day, "field 'tvWeekDay'");
    target.tvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvHint = finder.castView(finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
    target.rlDateInfo = finder.castView(finder.findRequiredView(source, R.id.rl_date_info, "field 'rlDateInfo'"), R.id.rl_date_info, "field 'rlDateInfo'");
    target.arcView = finder.castView(finder.findRequiredView(source, R.id.arc_view, "field 'arcView'"), R.id.arc_view, "field 'arcView'");
    target.tvAttendanceday = finder.castView(finder.findRequiredView(source, R.id.tv_attendanceday, "field 'tvAttendanceday'"), R.id.tv_attendanceday, "field 'tvAttendanceday'");
    target.tvAttendanceNightDay = finder.castView(finder.findRequiredView(source, R.id.tv_attendance_night_day, "field 'tvAttendanceNightDay'"), R.id.tv_attendance_night_day, "field 'tvAttendanceNightDay'");
    target.tvLateDay = finder.castView(finder.findRequiredView(source, R.id.tv_late_day, "field 'tvLateDay'"), R.id.tv_late_day, "field 'tvLateDay'");
    target.tvLeaveDay = finder.castView(finder.findRequiredView(source, R.id.tv_leave_day, "field 'tvLeaveDay'"), R.id.tv_leave_day, "field 'tvLeaveDay'");
    target.layoutCount1 = finder.castView(finder.findRequiredView(source, R.id.layout_count1, "field 'layoutCount1'"), R.id.layout_count1, "field 'layoutCount1'");
    target.tvOutDay = finder.castView(finder.findRequiredView(source, R.id.tv_out_day, "field 'tvOutDay'"), R.id.tv_out_day, "field 'tvOutDay'");
    target.tvOtherDay = finder.castView(finder.findRequiredView(source, R.id.tv_other_day, "field 'tvOtherDay'"), R.id.tv_other_day, "field 'tvOtherDay'");
    target.tvNoAttendDay = finder.castView(finder.findRequiredView(source, R.id.tv_no_attend_day, "field 'tvNoAttendDay'"), R.id.tv_no_attend_day, "field 'tvNoAttendDay'");
    target.tvAbnormal = finder.castView(finder.findRequiredView(source, R.id.tv_abnormal, "field 'tvAbnormal'"), R.id.tv_abnormal, "field 'tvAbnormal'");
    target.layoutCount2 = finder.castView(finder.findRequiredView(source, R.id.layout_count2, "field 'layoutCount2'"), R.id.layout_count2, "field 'layoutCount2'");
    // The field named recyclerInfo takes the view with id linearlayout_record. This is the panel
    // whose height the activity animates and resizes during touch scrolling, not the RecyclerView
    // bound below.
    target.recyclerInfo = finder.castView(finder.findRequiredView(source, R.id.linearlayout_record, "field 'recyclerInfo'"), R.id.linearlayout_record, "field 'recyclerInfo'");
    target.llAttendence = finder.castView(finder.findRequiredView(source, R.id.ll_attendence, "field 'llAttendence'"), R.id.ll_attendence, "field 'llAttendence'");
    target.recyclerAttendence = finder.castView(finder.findRequiredView(source, R.id.recycler_attendence, "field 'recyclerAttendence'"), R.id.recycler_attendence, "field 'recyclerAttendence'");
    target.rlNoData = finder.castView(finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
    target.tvCurTime = finder.castView(finder.findRequiredView(source, R.id.tv_cur_time, "field 'tvCurTime'"), R.id.tv_cur_time, "field 'tvCurTime'");
    target.llCheckoutIntoId = finder.castView(finder.findRequiredView(source, R.id.ll_checkout_into_id, "field 'llCheckoutIntoId'"), R.id.ll_checkout_into_id, "field 'llCheckoutIntoId'");
    target.llCheckout = finder.castView(finder.findRequiredView(source, R.id.ll_checkout, "field 'llCheckout'"), R.id.ll_checkout, "field 'llCheckout'");
  }

  @Override
  public void unbind(T target) {
    // The superclass clears its views first; after that, only this class's fields remain to be
    // reset.
    super.unbind(target);

    // Nulling each reference lets the views, and the activity context they hold, be collected once
    // the screen is torn down.
    target.tvWeekDay = null;
    target.tvDate = null;
    target.tvHint = null;
    target.rlDateInfo = null;
    target.arcView = null;
    target.tvAttendanceday = null;
    target.tvAttendanceNightDay = null;
    target.tvLateDay = null;
    target.tvLeaveDay = null;
    target.layoutCount1 = null;
    target.tvOutDay = null;
    target.tvOtherDay = null;
    target.tvNoAttendDay = null;
    target.tvAbnormal = null;
    target.layoutCount2 = null;
    target.recyclerInfo = null;
    target.llAttendence = null;
    target.recyclerAttendence = null;
    target.rlNoData = null;
    target.tvCurTime = null;
    target.llCheckoutIntoId = null;
    target.llCheckout = null;
  }
}
