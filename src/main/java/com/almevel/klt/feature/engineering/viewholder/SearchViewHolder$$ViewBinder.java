/*
 * Finds each row view the search holder uses inside the source view by resource id, casts it to
 * the type of the matching field and stores it on the target holder; unbind sets the same fields
 * back to null. The holder's constructor calls ButterKnife.bind(this, itemView), which reaches
 * bind here, so every field is set before any of the holder's methods read it. Each lookup goes
 * through findRequiredView, so a layout without one of these ids makes binding fail at once
 * instead of leaving a null field. castView fails the same way when the view has a different type.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * Bounding T by SearchViewHolder lets bind and unbind write the holder's fields directly. That
 * works only while those fields are not private and this class stays in the holder's package.
 */
public class SearchViewHolder$$ViewBinder<T extends com.almevel.klt.feature.engineering.viewholder.SearchViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup: each pair of calls finds the view, then
   * casts and assigns it before the next lookup overwrites the local. The quoted text in each call
   * names the field and only describes a failed lookup or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_projectname, "field 'tvProjectname'");
    target.tvProjectname = (TextView) finder.castView(view, R.id.tv_projectname, "field 'tvProjectname'");
    view = finder.findRequiredView(source, R.id.iv_roundpoint, "field 'ivRoundpoint'");
    target.ivRoundpoint = (ImageView) finder.castView(view, R.id.iv_roundpoint, "field 'ivRoundpoint'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = (ImageView) finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.tv_overduenum, "field 'tvOverduenum'");
    target.tvOverduenum = (TextView) finder.castView(view, R.id.tv_overduenum, "field 'tvOverduenum'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = (TextView) finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_projecttime, "field 'tvProjecttime'");
    target.tvProjecttime = (TextView) finder.castView(view, R.id.tv_projecttime, "field 'tvProjecttime'");
    // rlProject, rlTask and rlNode are the three row containers. The holder shows one and hides
    // the other two on each bind, so all three ids must exist even in a row that only ever shows
    // one of them.
    view = finder.findRequiredView(source, R.id.rl_project, "field 'rlProject'");
    target.rlProject = (RelativeLayout) finder.castView(view, R.id.rl_project, "field 'rlProject'");
    view = finder.findRequiredView(source, R.id.tv_currentstatus, "field 'tvCurrentstatus'");
    target.tvCurrentstatus = (TextView) finder.castView(view, R.id.tv_currentstatus, "field 'tvCurrentstatus'");
    view = finder.findRequiredView(source, R.id.tv_taskprojectname, "field 'tvTaskProjectname'");
    target.tvTaskProjectname = (TextView) finder.castView(view, R.id.tv_taskprojectname, "field 'tvTaskProjectname'");
    view = finder.findRequiredView(source, R.id.iv_taskroundpoint, "field 'ivTaskRoundpoint'");
    target.ivTaskRoundpoint = (ImageView) finder.castView(view, R.id.iv_taskroundpoint, "field 'ivTaskRoundpoint'");
    view = finder.findRequiredView(source, R.id.iv_taskstatus, "field 'ivTaskStatus'");
    target.ivTaskStatus = (ImageView) finder.castView(view, R.id.iv_taskstatus, "field 'ivTaskStatus'");
    view = finder.findRequiredView(source, R.id.tv_taskperson, "field 'tvTaskPerson'");
    target.tvTaskPerson = (TextView) finder.castView(view, R.id.tv_taskperson, "field 'tvTaskPerson'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_taskoverduenum, "field 'tvTaskOverduenum'");
    target.tvTaskOverduenum = (TextView) finder.castView(view, R.id.tv_taskoverduenum, "field 'tvTaskOverduenum'");
    view = finder.findRequiredView(source, R.id.tv_taskprojecttime, "field 'tvTaskProjecttime'");
    target.tvTaskProjecttime = (TextView) finder.castView(view, R.id.tv_taskprojecttime, "field 'tvTaskProjecttime'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = (ImageView) finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.rl_task, "field 'rlTask'");
    target.rlTask = (RelativeLayout) finder.castView(view, R.id.rl_task, "field 'rlTask'");
    view = finder.findRequiredView(source, R.id.tv_nodename, "field 'tvNodename'");
    target.tvNodename = (TextView) finder.castView(view, R.id.tv_nodename, "field 'tvNodename'");
    view = finder.findRequiredView(source, R.id.iv_rightstatus, "field 'ivRightstatus'");
    target.ivRightstatus = (ImageView) finder.castView(view, R.id.iv_rightstatus, "field 'ivRightstatus'");
    view = finder.findRequiredView(source, R.id.tv_nodeexecute, "field 'tvNodeexecute'");
    target.tvNodeexecute = (TextView) finder.castView(view, R.id.tv_nodeexecute, "field 'tvNodeexecute'");
    view = finder.findRequiredView(source, R.id.tv_nodeexamine, "field 'tvNodeexamine'");
    target.tvNodeexamine = (TextView) finder.castView(view, R.id.tv_nodeexamine, "field 'tvNodeexamine'");
    view = finder.findRequiredView(source, R.id.linearLayout_person, "field 'linearLayoutPerson'");
    target.linearLayoutPerson = (LinearLayout) finder.castView(view, R.id.linearLayout_person, "field 'linearLayoutPerson'");
    view = finder.findRequiredView(source, R.id.tv_plantime, "field 'tvPlantime'");
    target.tvPlantime = (TextView) finder.castView(view, R.id.tv_plantime, "field 'tvPlantime'");
    view = finder.findRequiredView(source, R.id.tv_actualtime, "field 'tvActualtime'");
    target.tvActualtime = (TextView) finder.castView(view, R.id.tv_actualtime, "field 'tvActualtime'");
    view = finder.findRequiredView(source, R.id.linearLayout_time, "field 'linearLayoutTime'");
    target.linearLayoutTime = (LinearLayout) finder.castView(view, R.id.linearLayout_time, "field 'linearLayoutTime'");
    view = finder.findRequiredView(source, R.id.tv_stutus, "field 'tvStutus'");
    target.tvStutus = (TextView) finder.castView(view, R.id.tv_stutus, "field 'tvStutus'");
    view = finder.findRequiredView(source, R.id.linearLayout_status, "field 'linearLayoutStatus'");
    target.linearLayoutStatus = (LinearLayout) finder.castView(view, R.id.linearLayout_status, "field 'linearLayoutStatus'");
    // topview and viewline are declared as plain View, so the found view is assigned without a
    // cast and any view type with these ids is accepted.
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = view;
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.viewline = view;
    view = finder.findRequiredView(source, R.id.iv_leftstatus, "field 'ivLeftstatus'");
    target.ivLeftstatus = (ImageView) finder.castView(view, R.id.iv_leftstatus, "field 'ivLeftstatus'");
    // The view with id rl_node is cast to FrameLayout to match the field, so the layout element
    // with that id must be a FrameLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.rl_node, "field 'rlNode'");
    target.rlNode = (FrameLayout) finder.castView(view, R.id.rl_node, "field 'rlNode'");
  }

  /**
   * Sets to null every field that bind assigned, the same 31 in the same order, so the holder
   * stops referencing the row's views. Code that touches these fields after this and before
   * another bind throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvProjectname = null;
    target.ivRoundpoint = null;
    target.ivStatus = null;
    target.tvOverduenum = null;
    target.tvPerson = null;
    target.tvProjecttime = null;
    target.rlProject = null;
    target.tvCurrentstatus = null;
    target.tvTaskProjectname = null;
    target.ivTaskRoundpoint = null;
    target.ivTaskStatus = null;
    target.tvTaskPerson = null;
    target.tvType = null;
    target.tvTaskOverduenum = null;
    target.tvTaskProjecttime = null;
    target.ivNext = null;
    target.rlTask = null;
    target.tvNodename = null;
    target.ivRightstatus = null;
    target.tvNodeexecute = null;
    target.tvNodeexamine = null;
    target.linearLayoutPerson = null;
    target.tvPlantime = null;
    target.tvActualtime = null;
    target.linearLayoutTime = null;
    target.tvStutus = null;
    target.linearLayoutStatus = null;
    target.topview = null;
    target.viewline = null;
    target.ivLeftstatus = null;
    target.rlNode = null;
  }
}
