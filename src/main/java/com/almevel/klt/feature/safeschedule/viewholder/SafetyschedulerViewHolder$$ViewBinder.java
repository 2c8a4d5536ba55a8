/*
 * Copies the views of one list row into the matching fields of a SafetyschedulerViewHolder and
 * clears those fields again. ButterKnife calls bind when the holder binds to its row layout and
 * unbind to drop the view references. Each field needs a view with the given id and of the given
 * type in the source layout.
 */
package com.almevel.klt.feature.safeschedule.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.roundprogressbar.SchedulerProgressBar;

public class SafetyschedulerViewHolder$$ViewBinder<T extends SafetyschedulerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the row view the holder was bound with; every lookup starts from it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is what ButterKnife reports when the view is missing; castView uses
    // the same text if the view has another type.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_safetyname, "field 'tvSafetyname'");
    target.tvSafetyname = (TextView) finder.castView(view, R.id.tv_safetyname, "field 'tvSafetyname'");
    view = finder.findRequiredView(source, R.id.tv_questiondes, "field 'tvQuestiondes'");
    target.tvQuestiondes = (TextView) finder.castView(view, R.id.tv_questiondes, "field 'tvQuestiondes'");
    view = finder.findRequiredView(source, R.id.linearlayout_imageview, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) finder.castView(view, R.id.linearlayout_imageview, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.layout_date, "field 'Layoutdate'");
    target.Layoutdate = (LinearLayout) finder.castView(view, R.id.layout_date, "field 'Layoutdate'");
    view = finder.findRequiredView(source, R.id.iv_file, "field 'ivfile'");
    target.ivfile = (ImageView) finder.castView(view, R.id.iv_file, "field 'ivfile'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = (TextView) finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.rpd_progress, "field 'rpdProgress'");
    target.rpdProgress = (SchedulerProgressBar) finder.castView(view, R.id.rpd_progress, "field 'rpdProgress'");
    view = finder.findRequiredView(source, R.id.view1, "field 'draweeView1'");
    target.draweeView1 = (KSimpleDraweeView) finder.castView(view, R.id.view1, "field 'draweeView1'");
    view = finder.findRequiredView(source, R.id.view2, "field 'draweeView2'");
    target.draweeView2 = (KSimpleDraweeView) finder.castView(view, R.id.view2, "field 'draweeView2'");
    view = finder.findRequiredView(source, R.id.view3, "field 'draweeView3'");
    target.draweeView3 = (KSimpleDraweeView) finder.castView(view, R.id.view3, "field 'draweeView3'");
    view = finder.findRequiredView(source, R.id.view4, "field 'draweeView4'");
    target.draweeView4 = (KSimpleDraweeView) finder.castView(view, R.id.view4, "field 'draweeView4'");
  }

  /**
   * Nulls all thirteen references that bind set, so the holder keeps none of the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvSafetyname = null;
    target.tvQuestiondes = null;
    target.linearLayout = null;
    target.tvDate = null;
    target.Layoutdate = null;
    target.ivfile = null;
    target.tvPerson = null;
    target.rpdProgress = null;
    target.draweeView1 = null;
    target.draweeView2 = null;
    target.draweeView3 = null;
    target.draweeView4 = null;
  }
}
