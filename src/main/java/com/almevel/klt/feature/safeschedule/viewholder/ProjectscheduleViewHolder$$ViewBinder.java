/*
 * Connects a ProjectscheduleViewHolder to its row layout. bind looks up each of the nine annotated
 * views by resource id in the source, casts it to the type of the matching field and stores it on
 * the target. unbind sets the same nine fields back to null. ButterKnife.bind in the holder's
 * constructor drives bind, and each quoted description names the field so a failed lookup or cast
 * reports which one.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ProjectscheduleViewHolder$$ViewBinder<T extends com.almevel.klt.feature.safeschedule.viewholder.ProjectscheduleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every listed id
    // must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'");
    target.tvProjectName = finder.castView(view, R.id.tv_project_name, "field 'tvProjectName'");
    view = finder.findRequiredView(source, R.id.tv_fuzeren, "field 'tvFuzeren'");
    target.tvFuzeren = finder.castView(view, R.id.tv_fuzeren, "field 'tvFuzeren'");
    view = finder.findRequiredView(source, R.id.tv_gonqi, "field 'tvGonqi'");
    target.tvGonqi = finder.castView(view, R.id.tv_gonqi, "field 'tvGonqi'");
    view = finder.findRequiredView(source, R.id.layout_cotent, "field 'layoutCotent'");
    target.layoutCotent = finder.castView(view, R.id.layout_cotent, "field 'layoutCotent'");
    view = finder.findRequiredView(source, R.id.rpd_progress, "field 'rpdProgress'");
    target.rpdProgress = finder.castView(view, R.id.rpd_progress, "field 'rpdProgress'");
    view = finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'");
    target.ivFinish = finder.castView(view, R.id.iv_finish, "field 'ivFinish'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
    view = finder.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot'");
    target.rlItemRoot = finder.castView(view, R.id.rl_item_root, "field 'rlItemRoot'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views, so any use of them
    // before the next bind sees null.
    target.tvProjectName = null;
    target.tvFuzeren = null;
    target.tvGonqi = null;
    target.layoutCotent = null;
    target.rpdProgress = null;
    target.ivFinish = null;
    target.layoutProgress = null;
    target.tvReport = null;
    target.rlItemRoot = null;
  }
}
