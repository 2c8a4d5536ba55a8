/*
 * Binds VehicleManagmentActivity's six @Bind fields (back icon, three tab TextViews, edit TextView
 * and XViewPager) after the BaseActivity binder runs, and nulls them after the base unbind.
 * findRequiredView throws on a missing id, and castView throws when a view's type does not match
 * its field, so the layout and the field types must stay in step.
 */
package com.almevel.klt.feature.vehiclemanagement.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class VehicleManagmentActivity$$ViewBinder<T extends VehicleManagmentActivity> extends BaseActivity$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
    target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
    view = finder.findRequiredView(source, R.id.tv_list, "field 'tvList'");
    target.tvList = finder.castView(view, R.id.tv_list, "field 'tvList'");
    view = finder.findRequiredView(source, R.id.tv_map, "field 'tvMap'");
    target.tvMap = finder.castView(view, R.id.tv_map, "field 'tvMap'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    // The layout must hold an XViewPager under this id, because the activity calls setEnableScroll
    // on it.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics'");
    target.tvStatistics = finder.castView(view, R.id.tv_statistics, "field 'tvStatistics'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // After unbind, any activity code that touches these fields, such as setTitleView, sees null.
    target.ivBtnback = null;
    target.tvList = null;
    target.tvMap = null;
    target.tvEdit = null;
    target.viewPager = null;
    target.tvStatistics = null;
  }
}
