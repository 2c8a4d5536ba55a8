/*
 * Butter Knife binder that, after the base binder has bound its own views, looks up four required
 * views in the source by resource ID, casts them to the activity's field types and assigns them.
 * unbind first clears the base binder's fields and then nulls these four, so the activity keeps no
 * view references once unbound.
 */
package com.almevel.klt.feature.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class SelectModuleActivity$$ViewBinder<T extends SelectModuleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the ID is absent from the
    // source, so a layout missing any of these views stops binding here.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.noview, "field 'noView'");
    target.noView = finder.castView(view, R.id.noview, "field 'noView'");
    view = finder.findRequiredView(source, R.id.tv_module_empty, "field 'tvModuleEmpty'");
    target.tvModuleEmpty = finder.castView(view, R.id.tv_module_empty, "field 'tvModuleEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.refreshLayout = null;
    target.noView = null;
    target.tvModuleEmpty = null;
  }
}
