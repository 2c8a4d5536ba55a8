/*
 * Wires MySelectDialogActivity's twelve view fields and its click handling to the inflated layout.
 * bind looks up each id in the source, stores the cast view in the matching package-visible field
 * on the target, and attaches a listener that forwards the click to target.onViewClicked. Every
 * bound view therefore shares one handler, which switches on the view id. unbind clears the same
 * twelve fields. bind runs from ButterKnife.bind(this) in the activity's onCreate, after
 * setContentView, so the views it looks up already exist.
 */
package com.almevel.klt.feature.attendanceNew.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;

/**
 * The bound T lets one binder serve MySelectDialogActivity or any subclass, since a subclass
 * inherits the same fields and onViewClicked.
 */
public class MySelectDialogActivity$$ViewBinder<T extends MySelectDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each block reads it only before the next lookup
    // overwrites it.
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // removed or renamed id shows up as soon as the activity binds, not later as a null field.
    view = finder.findRequiredView(source, R.id.tv_choose_start_time, "field 'tvChooseStartTime' and method 'onViewClicked'");
    target.tvChooseStartTime = finder.castView(view, R.id.tv_choose_start_time, "field 'tvChooseStartTime'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its posted re-enable runs,
    // so a quick double tap on a picker or the OK button produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choose_end_time, "field 'tvChooseEndTime' and method 'onViewClicked'");
    target.tvChooseEndTime = finder.castView(view, R.id.tv_choose_end_time, "field 'tvChooseEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_unapproved, "field 'tvUnapproved' and method 'onViewClicked'");
    target.tvUnapproved = finder.castView(view, R.id.tv_unapproved, "field 'tvUnapproved'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_approved, "field 'tvApproved' and method 'onViewClicked'");
    target.tvApproved = finder.castView(view, R.id.tv_approved, "field 'tvApproved'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sick_leave, "field 'tvSickLeave' and method 'onViewClicked'");
    target.tvSickLeave = finder.castView(view, R.id.tv_sick_leave, "field 'tvSickLeave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_business_leave, "field 'tvBusinessLeave' and method 'onViewClicked'");
    target.tvBusinessLeave = finder.castView(view, R.id.tv_business_leave, "field 'tvBusinessLeave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_annual_leave, "field 'tvAnnualLeave' and method 'onViewClicked'");
    target.tvAnnualLeave = finder.castView(view, R.id.tv_annual_leave, "field 'tvAnnualLeave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_leave, "field 'tvWorkLeave' and method 'onViewClicked'");
    target.tvWorkLeave = finder.castView(view, R.id.tv_work_leave, "field 'tvWorkLeave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_filter_reset, "field 'layoutFilterReset' and method 'onViewClicked'");
    target.layoutFilterReset = finder.castView(view, R.id.layout_filter_reset, "field 'layoutFilterReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_filter_ok, "field 'layoutFilterOk' and method 'onViewClicked'");
    target.layoutFilterOk = finder.castView(view, R.id.layout_filter_ok, "field 'layoutFilterOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewlinLyId gets a listener like the rest and onViewClicked has no case for it. Because a
    // clickable view consumes its touches, taps inside it never reach the activity's onTouchEvent,
    // which would close the screen.
    view = finder.findRequiredView(source, R.id.viewlin_ly_id, "field 'viewlinLyId' and method 'onViewClicked'");
    target.viewlinLyId = finder.castView(view, R.id.viewlin_ly_id, "field 'viewlinLyId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_noagree_id, "field 'tvNoagreeId' and method 'onViewClicked'");
    target.tvNoagreeId = finder.castView(view, R.id.tv_noagree_id, "field 'tvNoagreeId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets each field back to null so the activity stops referencing the views; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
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
    target.viewlinLyId = null;
    target.tvNoagreeId = null;
  }
}
