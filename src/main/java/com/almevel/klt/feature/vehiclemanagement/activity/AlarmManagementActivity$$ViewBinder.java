/*
 * Copies the alarm screen's views from the inflated layout into package-visible fields of an
 * AlarmManagementActivity, after the base binder has bound the fields it declares, and clears them
 * again on unbind. bind looks up each view by resource id in the source. Where the field's type is
 * narrower than View, it casts the view to that type, then stores it on the target. unbind sets
 * the same 22 fields back to null after the base binder's own unbind. Every field assigned in bind
 * is nulled in unbind, so a field added to one needs a matching line in the other.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * Generic in T so the same binder serves AlarmManagementActivity and any subclass of it, passing T
 * on to the base binder.
 */
public class AlarmManagementActivity$$ViewBinder<T extends AlarmManagementActivity>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared in the base activity are set before this screen's own
    // lookups.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field from the description string when the
    // source has no view with this id, so a layout missing any listed id stops binding at that
    // lookup.
    view = finder.findRequiredView(source, R.id.layout_show_all, "field 'layoutShowAll'");
    target.layoutShowAll = finder.castView(view, R.id.layout_show_all, "field 'layoutShowAll'");
    view = finder.findRequiredView(source, R.id.tv_show_text, "field 'tvShowText'");
    target.tvShowText = finder.castView(view, R.id.tv_show_text, "field 'tvShowText'");
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll'");
    target.ivSelectAll = finder.castView(view, R.id.iv_select_all, "field 'ivSelectAll'");
    view = finder.findRequiredView(source, R.id.v_select_all, "field 'vSelectAll'");
    // Plain View fields need no castView, so the found view is stored as is; the same holds for
    // vSelectException, vSelectRunning, vSelectBattery and viewBackground.
    target.vSelectAll = view;
    view = finder.findRequiredView(source, R.id.rl_select_all, "field 'rlSelectAll'");
    target.rlSelectAll = finder.castView(view, R.id.rl_select_all, "field 'rlSelectAll'");
    view = finder.findRequiredView(source, R.id.iv_select_exception, "field 'ivSelectException'");
    target.ivSelectException = finder.castView(view, R.id.iv_select_exception, "field 'ivSelectException'");
    view = finder.findRequiredView(source, R.id.v_select_exception, "field 'vSelectException'");
    target.vSelectException = view;
    view = finder.findRequiredView(source, R.id.rl_select_exception, "field 'rlSelectException'");
    target.rlSelectException = finder.castView(view, R.id.rl_select_exception, "field 'rlSelectException'");
    view = finder.findRequiredView(source, R.id.iv_select_running, "field 'ivSelectRunning'");
    target.ivSelectRunning = finder.castView(view, R.id.iv_select_running, "field 'ivSelectRunning'");
    view = finder.findRequiredView(source, R.id.v_select_running, "field 'vSelectRunning'");
    target.vSelectRunning = view;
    view = finder.findRequiredView(source, R.id.rl_select_running, "field 'rlSelectRunning'");
    target.rlSelectRunning = finder.castView(view, R.id.rl_select_running, "field 'rlSelectRunning'");
    view = finder.findRequiredView(source, R.id.iv_select_battery, "field 'ivSelectBattery'");
    target.ivSelectBattery = finder.castView(view, R.id.iv_select_battery, "field 'ivSelectBattery'");
    view = finder.findRequiredView(source, R.id.v_select_battery, "field 'vSelectBattery'");
    target.vSelectBattery = view;
    view = finder.findRequiredView(source, R.id.rl_select_battery, "field 'rlSelectBattery'");
    target.rlSelectBattery = finder.castView(view, R.id.rl_select_battery, "field 'rlSelectBattery'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear'");
    target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.ll_time_btns, "field 'llTimeBtns'");
    target.llTimeBtns = finder.castView(view, R.id.ll_time_btns, "field 'llTimeBtns'");
    view = finder.findRequiredView(source, R.id.rl_select_type, "field 'rlSelectType'");
    target.rlSelectType = finder.castView(view, R.id.rl_select_type, "field 'rlSelectType'");
    view = finder.findRequiredView(source, R.id.rl_select_window, "field 'rlSelectWindow'");
    target.rlSelectWindow = finder.castView(view, R.id.rl_select_window, "field 'rlSelectWindow'");
    view = finder.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
    target.viewBackground = view;
  }

  @Override
  public void unbind(T target) {
    // Lets the base binder clear its fields before this screen's fields are nulled below.
    super.unbind(target);

    // Dropping each reference keeps the activity from holding views after unbinding; any access to
    // these fields afterwards sees null.
    target.layoutShowAll = null;
    target.tvShowText = null;
    target.ivSelectAll = null;
    target.vSelectAll = null;
    target.rlSelectAll = null;
    target.ivSelectException = null;
    target.vSelectException = null;
    target.rlSelectException = null;
    target.ivSelectRunning = null;
    target.vSelectRunning = null;
    target.rlSelectRunning = null;
    target.ivSelectBattery = null;
    target.vSelectBattery = null;
    target.rlSelectBattery = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.llTimeBtns = null;
    target.rlSelectType = null;
    target.rlSelectWindow = null;
    target.viewBackground = null;
  }
}
