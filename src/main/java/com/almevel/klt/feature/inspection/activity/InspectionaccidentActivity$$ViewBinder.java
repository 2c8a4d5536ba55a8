/*
 * Binds the accident-report screen's views: each view is looked up by resource id in the source
 * and cast into the matching field on the target activity, after the base binder has set its own
 * fields. unbind later clears those same fields to null. findRequiredView throws when an id is
 * absent, so the layout must contain every view listed here.
 */
package com.almevel.klt.feature.inspection.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InspectionaccidentActivity$$ViewBinder<T extends com.almevel.klt.feature.inspection.activity.InspectionaccidentActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * super.bind runs first so the base activity's views are in place before this screen's fields.
   * The quoted field name in each call only feeds the error message raised when a view is missing
   * or has the wrong type.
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
    // Field names here do not always follow the ids: scrollview fills scrollingView, iv_next2
    // fills ivnexttype and image_recyclerview fills imagerecyclerview. The names must match the
    // target's fields exactly as written.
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
   * Clears exactly the fields set in bind, while super.unbind handles the base fields. A view
   * added to bind needs a matching line here, or the activity keeps a reference to it after
   * unbinding.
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
