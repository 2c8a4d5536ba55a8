/*
 * Binds MettingSetActivity's nine view fields to views looked up by resource id in source, and
 * clears them again. bind runs the base binder first. It then looks up and casts one view per
 * field. unbind runs the base unbind and then nulls the same fields, so the activity stops holding
 * references to its views after teardown.
 */
package com.almevel.klt.feature.metting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;

public class MettingSetActivity$$ViewBinder<T extends MettingSetActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup, and each following pair of lines handles one field:
    // find the view by id, then cast it into the target field.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error. castView then casts the view to the field's declared type, so a
    // layout id pointing at a view of another type fails during binding rather than at first use.
    view = finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    target.tvProblemdescribe = finder.castView(view, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.image_recyclerview_user, "field 'imageRecyclerviewUser'");
    target.imageRecyclerviewUser = finder.castView(view, R.id.image_recyclerview_user, "field 'imageRecyclerviewUser'");
    view = finder.findRequiredView(source, R.id.tv_metting_type_id, "field 'tvMettingTypeId'");
    target.tvMettingTypeId = finder.castView(view, R.id.tv_metting_type_id, "field 'tvMettingTypeId'");
    view = finder.findRequiredView(source, R.id.tv_video_textview, "field 'tvVideoTextview'");
    target.tvVideoTextview = finder.castView(view, R.id.tv_video_textview, "field 'tvVideoTextview'");
    view = finder.findRequiredView(source, R.id.tv_metting_issave_id, "field 'tvMettingIssaveId'");
    target.tvMettingIssaveId = finder.castView(view, R.id.tv_metting_issave_id, "field 'tvMettingIssaveId'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.layout_record, "field 'layoutRecord'");
    target.layoutRecord = finder.castView(view, R.id.layout_record, "field 'layoutRecord'");
    view = finder.findRequiredView(source, R.id.tv_start_living, "field 'tvStartLiving'");
    target.tvStartLiving = finder.castView(view, R.id.tv_start_living, "field 'tvStartLiving'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Fields are cleared after the base unbind, in the same order bind filled them. bind must run
    // again before any of these fields is used.
    target.tvProblemdescribe = null;
    target.etDescribe = null;
    target.imageRecyclerviewUser = null;
    target.tvMettingTypeId = null;
    target.tvVideoTextview = null;
    target.tvMettingIssaveId = null;
    target.checkbox = null;
    target.layoutRecord = null;
    target.tvStartLiving = null;
  }
}
