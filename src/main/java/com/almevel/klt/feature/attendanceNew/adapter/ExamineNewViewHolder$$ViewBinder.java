/*
 * Connects the leave-request holder to its layout. bind finds fourteen required views by id in
 * source and stores each one in the holder field of the same name. Every view except the separator
 * is cast to its field's type. unbind sets all fourteen fields back to null, so the holder no
 * longer references the views.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ExamineNewViewHolder$$ViewBinder<T extends ExamineNewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The single view variable is reused for every lookup, and each lookup runs before its cast so
    // that a missing id is reported with the field's name.
    View view;
    view = finder.findRequiredView(source, R.id.tv_leave_year, "field 'tvLeaveYear'");
    target.tvLeaveYear = finder.castView(view, R.id.tv_leave_year, "field 'tvLeaveYear'");
    view = finder.findRequiredView(source, R.id.tv_leave_date, "field 'tvLeaveDate'");
    target.tvLeaveDate = finder.castView(view, R.id.tv_leave_date, "field 'tvLeaveDate'");
    view = finder.findRequiredView(source, R.id.img_leave_state, "field 'imgLeaveState'");
    target.imgLeaveState = finder.castView(view, R.id.img_leave_state, "field 'imgLeaveState'");
    view = finder.findRequiredView(source, R.id.view_leave_line, "field 'viewLeaveLine'");
    // The separator is stored without castView because its field is a plain View.
    target.viewLeaveLine = view;
    view = finder.findRequiredView(source, R.id.img_user_logo, "field 'imgUserLogo'");
    // imgUserLogo is cast to the holder's drawee view type, which is later given either a URL or a
    // drawable resource id.
    target.imgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'imgUserLogo'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_leave_type, "field 'tvLeaveType'");
    target.tvLeaveType = finder.castView(view, R.id.tv_leave_type, "field 'tvLeaveType'");
    view = finder.findRequiredView(source, R.id.tv_leave_time, "field 'tvLeaveTime'");
    target.tvLeaveTime = finder.castView(view, R.id.tv_leave_time, "field 'tvLeaveTime'");
    view = finder.findRequiredView(source, R.id.tv_leave_reason, "field 'tvLeaveReason'");
    target.tvLeaveReason = finder.castView(view, R.id.tv_leave_reason, "field 'tvLeaveReason'");
    view = finder.findRequiredView(source, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'");
    target.tvLeaveStartTime = finder.castView(view, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'");
    view = finder.findRequiredView(source, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'");
    target.tvLeaveEndTime = finder.castView(view, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'");
    view = finder.findRequiredView(source, R.id.leave_recyclerview, "field 'leaveRecyclerview'");
    // The cast gives leaveRecyclerview the RecyclerView type that the holder later sets up with a
    // layout manager and an adapter.
    target.leaveRecyclerview = finder.castView(view, R.id.leave_recyclerview, "field 'leaveRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_leave_approver, "field 'tvLeaveApprover'");
    target.tvLeaveApprover = finder.castView(view, R.id.tv_leave_approver, "field 'tvLeaveApprover'");
    view = finder.findRequiredView(source, R.id.tv_approval_time, "field 'tvApprovalTime'");
    target.tvApprovalTime = finder.castView(view, R.id.tv_approval_time, "field 'tvApprovalTime'");
  }

  @Override
  public void unbind(T target) {
    target.tvLeaveYear = null;
    target.tvLeaveDate = null;
    target.imgLeaveState = null;
    target.viewLeaveLine = null;
    target.imgUserLogo = null;
    target.tvUserName = null;
    target.tvLeaveType = null;
    target.tvLeaveTime = null;
    target.tvLeaveReason = null;
    target.tvLeaveStartTime = null;
    target.tvLeaveEndTime = null;
    target.leaveRecyclerview = null;
    target.tvLeaveApprover = null;
    target.tvApprovalTime = null;
  }
}
