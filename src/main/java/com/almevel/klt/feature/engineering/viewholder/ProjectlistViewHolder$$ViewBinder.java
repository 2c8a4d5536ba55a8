/*
 * Fills the nine annotated view fields of a ProjectlistViewHolder from a row view and clears them
 * again. bind looks up each id through the finder, whose findRequiredView names the field in its
 * error when the id is absent. castView then narrows each view to the field's TextView, ImageView
 * or LinearLayout type. unbind nulls the same nine fields.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * T is bounded to the holder type so the binder can assign its package-private fields.
 */
public class ProjectlistViewHolder$$ViewBinder<T extends ProjectlistViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every field here is typed narrower than View, so each lookup is followed by castView with
    // the same id and description.
    View view;
    view = finder.findRequiredView(source, R.id.tv_projectname, "field 'tvProjectname'");
    target.tvProjectname = finder.castView(view, R.id.tv_projectname, "field 'tvProjectname'");
    view = finder.findRequiredView(source, R.id.iv_roundpoint, "field 'ivRoundpoint'");
    target.ivRoundpoint = finder.castView(view, R.id.iv_roundpoint, "field 'ivRoundpoint'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_overduenum, "field 'tvOverduenum'");
    target.tvOverduenum = finder.castView(view, R.id.tv_overduenum, "field 'tvOverduenum'");
    view = finder.findRequiredView(source, R.id.linearLayout_overdue, "field 'linearLayoutOverdue'");
    target.linearLayoutOverdue = finder.castView(view, R.id.linearLayout_overdue, "field 'linearLayoutOverdue'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.linearLayout_person, "field 'linearLayoutPerson'");
    target.linearLayoutPerson = finder.castView(view, R.id.linearLayout_person, "field 'linearLayoutPerson'");
    view = finder.findRequiredView(source, R.id.tv_projecttime, "field 'tvProjecttime'");
    target.tvProjecttime = finder.castView(view, R.id.tv_projecttime, "field 'tvProjecttime'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
  }

  @Override
  public void unbind(T target) {
    // After these assignments the holder's view fields are unusable until bind runs again.
    target.tvProjectname = null;
    target.ivRoundpoint = null;
    target.ivStatus = null;
    target.tvOverduenum = null;
    target.linearLayoutOverdue = null;
    target.tvPerson = null;
    target.linearLayoutPerson = null;
    target.tvProjecttime = null;
    target.ivNext = null;
  }
}
