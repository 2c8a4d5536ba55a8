/*
 * Connects the views of the EventListActivity layout to the activity's fields and releases them
 * again. bind first lets the parent binder fill the inherited fields. It then looks up each layout
 * id in source and stores the found view on the target, cast to the field's type. unbind clears
 * the same twelve fields after the parent clears its own. bind has to run before the activity
 * touches these fields, and after unbind they are null again.
 */
package com.almevel.klt.feature.eventHandling.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class EventListActivity$$ViewBinder<T extends EventListActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the
   * inflated layout, so every id listed here has to stay in the activity's layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tvFinish'");
    target.tvFinish = finder.castView(view, R.id.tv_finish, "field 'tvFinish'");
    view = finder.findRequiredView(source, R.id.tv_unfinish, "field 'tvUnfinish'");
    target.tvUnfinish = finder.castView(view, R.id.tv_unfinish, "field 'tvUnfinish'");
    view = finder.findRequiredView(source, R.id.v_select, "field 'vSelect'");
    // vSelect is declared as a plain View, so the found view is stored directly without castView.
    target.vSelect = view;
    view = finder.findRequiredView(source, R.id.cl_switch_bar, "field 'clSwitchBar'");
    target.clSwitchBar = finder.castView(view, R.id.cl_switch_bar, "field 'clSwitchBar'");
    view = finder.findRequiredView(source, R.id.rl_project_select, "field 'rlProjectSelect'");
    target.rlProjectSelect = finder.castView(view, R.id.rl_project_select, "field 'rlProjectSelect'");
    view = finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll'");
    target.tvSelectAll = finder.castView(view, R.id.tv_select_all, "field 'tvSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_delete_all, "field 'tvDeleteAll'");
    target.tvDeleteAll = finder.castView(view, R.id.tv_delete_all, "field 'tvDeleteAll'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ll_select_bar, "field 'llSelectBar'");
    target.llSelectBar = finder.castView(view, R.id.ll_select_bar, "field 'llSelectBar'");
    view = finder.findRequiredView(source, R.id.rl_base_list, "field 'rlBaseList'");
    target.rlBaseList = finder.castView(view, R.id.rl_base_list, "field 'rlBaseList'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
  }

  /**
   * The fields cleared here must match the fields set in bind, so that nothing keeps a reference
   * to the old view hierarchy.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvAll = null;
    target.tvFinish = null;
    target.tvUnfinish = null;
    target.vSelect = null;
    target.clSwitchBar = null;
    target.rlProjectSelect = null;
    target.tvSelectAll = null;
    target.tvDeleteAll = null;
    target.tvDelete = null;
    target.llSelectBar = null;
    target.rlBaseList = null;
    target.tvLocation = null;
  }
}
