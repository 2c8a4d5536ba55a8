/*
 * Connects each view field of a node-list row holder to its view in an inflated row. bind looks up
 * every id through the finder and assigns it, and uses castView wherever the field is narrower
 * than View. unbind sets the same fields back to null. findRequiredView is given a quoted
 * description that names the field in its error when the id is absent, and castView takes the same
 * string for a failed cast.
 */
package com.almevel.klt.feature.engineering.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * T is bounded to the holder type so the binder can write its package-private fields directly.
 */
public class NodelistViewHolder$ViewHolder$$ViewBinder<T extends NodelistViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds the uncast result until it is cast or stored.
    View view;
    // topView, lastView and viewline are declared as plain View in the holder, so they are stored
    // without castView.
    view = finder.findRequiredView(source, R.id.topview, "field 'topView'");
    target.topView = view;
    view = finder.findRequiredView(source, R.id.lastview, "field 'lastView'");
    target.lastView = view;
    view = finder.findRequiredView(source, R.id.tv_nodename, "field 'tvNodename'");
    // castView turns the found view into the field's declared type, here TextView; the same
    // pattern repeats for each typed field below.
    target.tvNodename = finder.castView(view, R.id.tv_nodename, "field 'tvNodename'");
    view = finder.findRequiredView(source, R.id.iv_rightstatus, "field 'ivRightstatus'");
    target.ivRightstatus = finder.castView(view, R.id.iv_rightstatus, "field 'ivRightstatus'");
    view = finder.findRequiredView(source, R.id.tv_nodeexecute, "field 'tvNodeexecute'");
    target.tvNodeexecute = finder.castView(view, R.id.tv_nodeexecute, "field 'tvNodeexecute'");
    view = finder.findRequiredView(source, R.id.tv_nodeexamine, "field 'tvNodeexamine'");
    target.tvNodeexamine = finder.castView(view, R.id.tv_nodeexamine, "field 'tvNodeexamine'");
    view = finder.findRequiredView(source, R.id.linearLayout_person, "field 'linearLayoutPerson'");
    target.linearLayoutPerson = finder.castView(view, R.id.linearLayout_person, "field 'linearLayoutPerson'");
    view = finder.findRequiredView(source, R.id.tv_plantime, "field 'tvPlantime'");
    target.tvPlantime = finder.castView(view, R.id.tv_plantime, "field 'tvPlantime'");
    view = finder.findRequiredView(source, R.id.tv_actualtime, "field 'tvActualtime'");
    target.tvActualtime = finder.castView(view, R.id.tv_actualtime, "field 'tvActualtime'");
    view = finder.findRequiredView(source, R.id.viewline, "field 'viewline'");
    target.viewline = view;
    view = finder.findRequiredView(source, R.id.iv_leftstatus, "field 'ivLeftstatus'");
    target.ivLeftstatus = finder.castView(view, R.id.iv_leftstatus, "field 'ivLeftstatus'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eleven fields that bind set, so the holder stops referencing the row's views
    // through them; it has to be bound again before those fields are read.
    target.topView = null;
    target.lastView = null;
    target.tvNodename = null;
    target.ivRightstatus = null;
    target.tvNodeexecute = null;
    target.tvNodeexamine = null;
    target.linearLayoutPerson = null;
    target.tvPlantime = null;
    target.tvActualtime = null;
    target.viewline = null;
    target.ivLeftstatus = null;
  }
}
