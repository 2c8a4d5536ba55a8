/*
 * Binds the views of the SelectActivity layout onto the activity's fields and clears them again.
 * bind first lets the base binder handle the inherited fields, then looks up each required view by
 * its id in source and casts it to the field's type. unbind mirrors this: it calls the base
 * unbind, then sets every field that bind assigned back to null. bind must run before the activity
 * touches these fields, and the fields are null again after unbind.
 */
package com.almevel.klt.feature.safelog.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The generic bound lets this binder also serve subclasses of SelectActivity, and it extends the
 * base binder so that fields declared in BaseActivity get bound too.
 */
public class SelectActivity$$ViewBinder<T extends SelectActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The superclass binding runs first, so inherited views are in place before this activity's own
   * views are looked up; source is the object the finder searches, normally the activity's view
   * hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at once when the layout has no view with this id, and the quoted
    // field description is used in that error, so a renamed or removed id shows up at bind time
    // rather than as a null later.
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    // castView converts the found view to the declared field type, for example TextView for
    // tvStartTime; if the layout puts a different widget type under this id, the cast fails and
    // the error names the field.
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.layout_start_time, "field 'layoutStartTime'");
    target.layoutStartTime = finder.castView(view, R.id.layout_start_time, "field 'layoutStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.layout_end_time, "field 'layoutEndTime'");
    target.layoutEndTime = finder.castView(view, R.id.layout_end_time, "field 'layoutEndTime'");
    view = finder.findRequiredView(source, R.id.button, "field 'button'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.layout_logtype, "field 'layoutLogtype'");
    target.layoutLogtype = finder.castView(view, R.id.layout_logtype, "field 'layoutLogtype'");
    view = finder.findRequiredView(source, R.id.layout_choose, "field 'layoutChoose'");
    target.layoutChoose = finder.castView(view, R.id.layout_choose, "field 'layoutChoose'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.layout_status, "field 'layoutStatus'");
    target.layoutStatus = finder.castView(view, R.id.layout_status, "field 'layoutStatus'");
    view = finder.findRequiredView(source, R.id.iv_next3, "field 'ivNext3'");
    target.ivNext3 = finder.castView(view, R.id.iv_next3, "field 'ivNext3'");
    view = finder.findRequiredView(source, R.id.tv_accidenttype, "field 'tvAccidenttype'");
    target.tvAccidenttype = finder.castView(view, R.id.tv_accidenttype, "field 'tvAccidenttype'");
    view = finder.findRequiredView(source, R.id.layout_accidenttype, "field 'layoutAccidenttype'");
    target.layoutAccidenttype = finder.castView(view, R.id.layout_accidenttype, "field 'layoutAccidenttype'");
    view = finder.findRequiredView(source, R.id.tv_leavetype, "field 'tvLeavetype'");
    target.tvLeavetype = finder.castView(view, R.id.tv_leavetype, "field 'tvLeavetype'");
    view = finder.findRequiredView(source, R.id.layout_leavetype, "field 'layoutLeavetype'");
    target.layoutLeavetype = finder.castView(view, R.id.layout_leavetype, "field 'layoutLeavetype'");
    // viewend is declared as a plain View, so no cast is needed and the found view is assigned
    // directly on the next line.
    view = finder.findRequiredView(source, R.id.viewend, "field 'viewend'");
    target.viewend = view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_person, "field 'etPerson'");
    target.etPerson = finder.castView(view, R.id.et_person, "field 'etPerson'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'layoutName'");
    target.layoutName = finder.castView(view, R.id.layout_name, "field 'layoutName'");
    // The recycler view is bound like the other views; the activity sets its layout manager and
    // adapter later, in initRecyclerView.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'");
    target.layoutContent = finder.castView(view, R.id.layout_content, "field 'layoutContent'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.layout_record, "field 'layoutRecord'");
    target.layoutRecord = finder.castView(view, R.id.layout_record, "field 'layoutRecord'");
    // The two text fields bound last are LimitEditText views, so castView must succeed with that
    // custom type and not only as a TextView.
    view = finder.findRequiredView(source, R.id.et_videoname, "field 'etVideoname'");
    target.etVideoname = finder.castView(view, R.id.et_videoname, "field 'etVideoname'");
    view = finder.findRequiredView(source, R.id.et_authorperson, "field 'etAuthorperson'");
    target.etAuthorperson = finder.castView(view, R.id.et_authorperson, "field 'etAuthorperson'");
  }

  /**
   * Dropping the references lets the views be released after unbinding; a field the activity reads
   * after this point is null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field assigned in bind is cleared here, so a field added to bind also needs a matching
    // line in this list.
    target.tvStartTime = null;
    target.layoutStartTime = null;
    target.tvEndTime = null;
    target.layoutEndTime = null;
    target.button = null;
    target.tvType = null;
    target.layoutLogtype = null;
    target.layoutChoose = null;
    target.tvStatus = null;
    target.layoutStatus = null;
    target.ivNext3 = null;
    target.tvAccidenttype = null;
    target.layoutAccidenttype = null;
    target.tvLeavetype = null;
    target.layoutLeavetype = null;
    target.viewend = null;
    target.tvName = null;
    target.etPerson = null;
    target.layoutName = null;
    target.recyclerView = null;
    target.layoutContent = null;
    target.ivCancel = null;
    target.layoutRecord = null;
    target.etVideoname = null;
    target.etAuthorperson = null;
  }
}
