/*
 * Binds the five text views of a strategy-management row to the fields of a ManagementViewHolder
 * and clears those fields again on unbind. Each view is looked up by its layout id and cast to the
 * field's type, so bind must run before the holder reads any of these fields.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ManagementViewHolder$$ViewBinder<T extends ManagementViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here. The quoted field
   * name goes into that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_current_strategy, "field 'tvCurrentStrategy'");
    target.tvCurrentStrategy = finder.castView(view, R.id.tv_current_strategy, "field 'tvCurrentStrategy'");
    view = finder.findRequiredView(source, R.id.tv_loop_title, "field 'tvLoopTitle'");
    target.tvLoopTitle = finder.castView(view, R.id.tv_loop_title, "field 'tvLoopTitle'");
    view = finder.findRequiredView(source, R.id.tv_light_control, "field 'tvLightControl'");
    target.tvLightControl = finder.castView(view, R.id.tv_light_control, "field 'tvLightControl'");
    view = finder.findRequiredView(source, R.id.tv_time_control, "field 'tvTimeControl'");
    target.tvTimeControl = finder.castView(view, R.id.tv_time_control, "field 'tvTimeControl'");
    view = finder.findRequiredView(source, R.id.tv_manual, "field 'tvManual'");
    target.tvManual = finder.castView(view, R.id.tv_manual, "field 'tvManual'");
  }

  /**
   * Only the references are dropped; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.tvCurrentStrategy = null;
    target.tvLoopTitle = null;
    target.tvLightControl = null;
    target.tvTimeControl = null;
    target.tvManual = null;
  }
}
