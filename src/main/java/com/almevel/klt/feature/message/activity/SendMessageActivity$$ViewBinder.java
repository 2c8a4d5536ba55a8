/*
 * Generated ButterKnife binder for SendMessageActivity that wires the screen's layout views into
 * the activity's fields and clears them again. bind runs the base binder first, then fills each
 * field from the source view in turn, and unbind undoes it after the base class, so fields
 * declared in the base activity are handled there and only this screen's views are handled here.
 */
package com.almevel.klt.feature.message.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

public class SendMessageActivity$$ViewBinder<T extends com.almevel.klt.feature.message.activity.SendMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each view is required: if an id is missing from the inflated layout, findRequiredView fails
    // with the quoted field description instead of leaving the field null. castView then converts
    // the View to the field's declared type, such as FJEditTextCount or WrapRecyclerView.
    view = finder.findRequiredView(source, R.id.tv_safetyofficer, "field 'tvSafetyofficer'");
    target.tvSafetyofficer = finder.castView(view, R.id.tv_safetyofficer, "field 'tvSafetyofficer'");
    view = finder.findRequiredView(source, R.id.layout_officer, "field 'layoutOfficer'");
    target.layoutOfficer = finder.castView(view, R.id.layout_officer, "field 'layoutOfficer'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.layout_date, "field 'layoutDate'");
    target.layoutDate = finder.castView(view, R.id.layout_date, "field 'layoutDate'");
    view = finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    target.tvProblemdescribe = finder.castView(view, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'");
    target.layoutDescribe = finder.castView(view, R.id.layout_describe, "field 'layoutDescribe'");
    view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imagerecyclerview'");
    target.imagerecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imagerecyclerview'");
    view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Every field set in bind is nulled here so the activity holds no view references after
    // unbinding; a field added to bind needs a matching line here.
    target.tvSafetyofficer = null;
    target.layoutOfficer = null;
    target.tvDate = null;
    target.layoutDate = null;
    target.tvProblemdescribe = null;
    target.etDescribe = null;
    target.layoutDescribe = null;
    target.imagerecyclerview = null;
    target.layoutUploadfile = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.scrollview = null;
  }
}
