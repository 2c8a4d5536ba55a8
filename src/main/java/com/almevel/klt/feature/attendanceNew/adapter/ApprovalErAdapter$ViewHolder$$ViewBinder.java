/*
 * Connects an approver-list row holder to its layout: bind finds the icon and name views by id in
 * source and casts them into the holder's fields, and unbind sets both fields back to null.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ApprovalErAdapter$ViewHolder$$ViewBinder<T extends ApprovalErAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id raises an error that names this field.
    view = finder.findRequiredView(source, R.id.icon_iv_id, "field 'iconIvId'");
    target.iconIvId = finder.castView(view, R.id.icon_iv_id, "field 'iconIvId'");
    view = finder.findRequiredView(source, R.id.user_name_tv_id, "field 'userNameTvId'");
    target.userNameTvId = finder.castView(view, R.id.user_name_tv_id, "field 'userNameTvId'");
  }

  @Override
  public void unbind(T target) {
    target.iconIvId = null;
    target.userNameTvId = null;
  }
}
