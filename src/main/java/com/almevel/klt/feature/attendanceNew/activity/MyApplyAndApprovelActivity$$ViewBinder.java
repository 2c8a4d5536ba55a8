/*
 * Binds the ten views of MyApplyAndApprovelActivity, and unbind sets all ten fields to null again.
 * The superclass runs first in both directions. Each view is found as required, so an id missing
 * from the layout stops binding, with the quoted field name in the message.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class MyApplyAndApprovelActivity$$ViewBinder<T extends MyApplyAndApprovelActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cirView'");
    target.cirView = finder.castView(view, R.id.cir_view, "field 'cirView'");
    view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
    target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
    view = finder.findRequiredView(source, R.id.tv_my_apply, "field 'tvMyApply'");
    target.tvMyApply = finder.castView(view, R.id.tv_my_apply, "field 'tvMyApply'");
    view = finder.findRequiredView(source, R.id.view_choose_apply, "field 'viewChooseApply'");
    // The two indicator fields are declared as plain View, so the found view is assigned without a
    // cast. viewChooseApproval below is handled the same way.
    target.viewChooseApply = view;
    view = finder.findRequiredView(source, R.id.layout_attendance_apply, "field 'layoutAttendanceApply'");
    target.layoutAttendanceApply = finder.castView(view, R.id.layout_attendance_apply, "field 'layoutAttendanceApply'");
    view = finder.findRequiredView(source, R.id.tv_my_approval, "field 'tvMyApproval'");
    target.tvMyApproval = finder.castView(view, R.id.tv_my_approval, "field 'tvMyApproval'");
    view = finder.findRequiredView(source, R.id.view_choose_approval, "field 'viewChooseApproval'");
    target.viewChooseApproval = view;
    view = finder.findRequiredView(source, R.id.layout_attendance_examine, "field 'layoutAttendanceExamine'");
    target.layoutAttendanceExamine = finder.castView(view, R.id.layout_attendance_examine, "field 'layoutAttendanceExamine'");
    view = finder.findRequiredView(source, R.id.tv_attendance_filter, "field 'tvAttendanceFilter'");
    target.tvAttendanceFilter = finder.castView(view, R.id.tv_attendance_filter, "field 'tvAttendanceFilter'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    // The cast must match the field's declared type, here XViewPager. If the layout holds a
    // different class under this id, binding fails.
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields lets views from an old layout be released after unbind. It also means
    // any later access to these fields finds null.
    target.cirView = null;
    target.ivBtnback = null;
    target.tvMyApply = null;
    target.viewChooseApply = null;
    target.layoutAttendanceApply = null;
    target.tvMyApproval = null;
    target.viewChooseApproval = null;
    target.layoutAttendanceExamine = null;
    target.tvAttendanceFilter = null;
    target.viewpager = null;
  }
}
