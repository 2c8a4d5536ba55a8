/*
 * Binds the row layout's tv_userName and tv_userphone views into a Typeviewholder's fields, and
 * clears them again on unbind. Both views are looked up as required, so a layout that lacks either
 * id fails during binding rather than later.
 */
package com.almevel.klt.feature.attendance.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class Typeviewholder$$ViewBinder<T extends Typeviewholder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'tvUserphone'");
    target.tvUserphone = finder.castView(view, R.id.tv_userphone, "field 'tvUserphone'");
  }

  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvUserphone = null;
  }
}
