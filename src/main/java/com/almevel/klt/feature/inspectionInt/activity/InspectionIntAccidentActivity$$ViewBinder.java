/*
 * Connects the accident-report screen's fields to the views in its inflated layout, and clears
 * those fields again. bind runs the base class binding first and then fills fourteen fields. Each
 * one is looked up by id and cast to the field's declared type. unbind lets the base class release
 * its fields and then sets the same fourteen fields to null, so the activity holds no stale view
 * references.
 */
package com.almevel.klt.feature.inspectionInt.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InspectionIntAccidentActivity$$ViewBinder<T extends com.almevel.klt.feature.inspectionInt.activity.InspectionIntAccidentActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id raises ButterKnife's error naming the quoted field.
   * Two ids differ from their field names: iv_next2 fills ivnexttype and scrollview fills
   * scrollingView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_constructionsite, "field 'tvConstructionsite'");
    target.tvConstructionsite = finder.castView(view, R.id.tv_constructionsite, "field 'tvConstructionsite'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_safetyofficer, "field 'tvSafetyofficer'");
    target.tvSafetyofficer = finder.castView(view, R.id.tv_safetyofficer, "field 'tvSafetyofficer'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'");
    target.buttonSubmit = finder.castView(view, R.id.button_submit, "field 'buttonSubmit'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollingView'");
    target.scrollingView = finder.castView(view, R.id.scrollview, "field 'scrollingView'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivnext'");
    target.ivnext = finder.castView(view, R.id.iv_next, "field 'ivnext'");
    view = finder.findRequiredView(source, R.id.iv_next2, "field 'ivnexttype'");
    target.ivnexttype = finder.castView(view, R.id.iv_next2, "field 'ivnexttype'");
    view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imagerecyclerview'");
    target.imagerecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imagerecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_photonum, "field 'tvPhotonum'");
    target.tvPhotonum = finder.castView(view, R.id.tv_photonum, "field 'tvPhotonum'");
  }

  /**
   * Nulls exactly the fields that bind set. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvConstructionsite = null;
    target.tvDate = null;
    target.tvSafetyofficer = null;
    target.tvType = null;
    target.etDescribe = null;
    target.layoutUploadfile = null;
    target.buttonSubmit = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.scrollingView = null;
    target.ivnext = null;
    target.ivnexttype = null;
    target.imagerecyclerview = null;
    target.tvPhotonum = null;
  }
}
