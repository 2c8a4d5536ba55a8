/*
 * Attaches the five views of SelectTimeActivity's layout to the activity's fields and later
 * detaches them. bind calls the parent binder first, then finds each view by its resource id
 * through the ButterKnife Finder and casts it to the type of the matching field. unbind also calls
 * the parent first, then sets each of the same five fields to null so the activity no longer
 * refers to the views.
 */
package com.almevel.klt.feature;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class SelectTimeActivity$$ViewBinder<T extends SelectTimeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // A single View variable is reused for each lookup; castView then converts it to the target
    // field's declared type.
    View view;
    // The quoted field name is used only in the error ButterKnife raises when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime'");
    target.layoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvStart = null;
    target.tvStartTime = null;
    target.ivNext = null;
    target.layoutStartTime = null;
    target.button = null;
  }
}
