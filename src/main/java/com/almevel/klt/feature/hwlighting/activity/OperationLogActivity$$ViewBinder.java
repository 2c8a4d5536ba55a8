/*
 * Connects OperationLogActivity's title-bar views to its fields, after the parent binder's work.
 * unbind clears the same three fields. The string passed with each id names the field in the error
 * raised when a required view is missing.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class OperationLogActivity$$ViewBinder<T extends OperationLogActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so inherited fields are bound before these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at once if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack'");
    target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
  }

  @Override public void unbind(T target) {
    // The parent clears its own fields first, mirroring the order used in bind.
    super.unbind(target);

    target.ibtnBack = null;
    target.tvTitle = null;
    target.rightTv = null;
  }
}
