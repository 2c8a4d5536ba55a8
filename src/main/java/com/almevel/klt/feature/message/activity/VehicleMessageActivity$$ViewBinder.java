/*
 * Copies the views of an inflated VehicleMessageActivity layout into that activity's fields, and
 * clears them again when the activity releases its views. bind first lets the parent binder fill
 * the fields declared by the base activity. It then looks up each of the twenty-four ids below in
 * source, casts the found view to the type of the matching field and stores it on target. unbind
 * walks the same fields in the same order and sets each one to null, so the activity keeps no view
 * references afterwards.
 */
package com.almevel.klt.feature.message.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The bound T can be any VehicleMessageActivity subtype, so a subclass reuses these lookups and
 * still gets the base activity bindings through the parent binder.
 */
public class VehicleMessageActivity$$ViewBinder<T extends VehicleMessageActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * source is the object the finder searches for views. The string passed with each id names the
   * field and only appears in the error reported when a lookup fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling the parent first fills the base-class fields before the fields of this activity are
    // set.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from source, so every one of these views must
    // exist in the layout. castView then checks that the view fits the declared field type, for
    // example a Guideline for guideLine or a PullRecycler for pullRecycler.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
    target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
    target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_titlebar, "field 'flTitlebar'");
    target.flTitlebar = finder.castView(view, R.id.fl_titlebar, "field 'flTitlebar'");
    view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
    target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.guideLine, "field 'guideLine'");
    target.guideLine = finder.castView(view, R.id.guideLine, "field 'guideLine'");
    view = finder.findRequiredView(source, R.id.tv_label_start, "field 'tvLabelStart'");
    target.tvLabelStart = finder.castView(view, R.id.tv_label_start, "field 'tvLabelStart'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_label_end, "field 'tvLabelEnd'");
    target.tvLabelEnd = finder.castView(view, R.id.tv_label_end, "field 'tvLabelEnd'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.cl_time, "field 'clTime'");
    target.clTime = finder.castView(view, R.id.cl_time, "field 'clTime'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ll_select_bar, "field 'llSelectBar'");
    target.llSelectBar = finder.castView(view, R.id.ll_select_bar, "field 'llSelectBar'");
    view = finder.findRequiredView(source, R.id.rl_base_list, "field 'rlBaseList'");
    target.rlBaseList = finder.castView(view, R.id.rl_base_list, "field 'rlBaseList'");
    view = finder.findRequiredView(source, R.id.tv_unfinish, "field 'tvUnfinish'");
    target.tvUnfinish = finder.castView(view, R.id.tv_unfinish, "field 'tvUnfinish'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
    target.llStatus = finder.castView(view, R.id.ll_status, "field 'llStatus'");
  }

  /**
   * After the parent unbind, each field is set to null so the views can be released along with the
   * layout. Reading any of these fields after unbind gives null.
   */
  @Override public void unbind(T target) {
    // The parent clears the base-class fields first, mirroring the order used in bind.
    super.unbind(target);

    target.ivBack = null;
    target.tvBianji = null;
    target.tvFilter = null;
    target.tvTitle = null;
    target.flTitlebar = null;
    target.pullRecycler = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.guideLine = null;
    target.tvLabelStart = null;
    target.tvStart = null;
    target.tvLabelEnd = null;
    target.tvEnd = null;
    target.tvConfirm = null;
    target.tvClear = null;
    target.clTime = null;
    target.tvAll = null;
    target.tvSign = null;
    target.tvDelete = null;
    target.llSelectBar = null;
    target.rlBaseList = null;
    target.tvUnfinish = null;
    target.tvFinish = null;
    target.llStatus = null;
  }
}
