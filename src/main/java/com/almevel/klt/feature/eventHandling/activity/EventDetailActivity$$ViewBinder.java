/*
 * Assigns each bound view field of EventDetailActivity from the layout when bind runs, and clears
 * those fields again when unbind runs. bind lets the parent binder handle the BaseActivity fields
 * first. For each layout id it then looks up the view, which must exist, and casts it to the type
 * of the target field. unbind calls the parent and then sets the same 28 fields back to null, so
 * both methods must be edited together when a field is added or removed.
 */
package com.almevel.klt.feature.eventHandling.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The type bound T extends EventDetailActivity, so this binder can write the activity's
 * package-private fields directly; a private field there would stop this class from compiling.
 */
public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The parent runs first so that the inherited BaseActivity views are bound before the ones
    // specific to this screen.
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws if the id has no view in the inflated layout, so every id listed
    // here must exist in activity_event_detail; the quoted string only names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    // castView casts the found view to the declared field type, here TextView; if the layout uses
    // a different widget class, it fails with the same field description.
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_label_level, "field 'tvLabelLevel'");
    target.tvLabelLevel = finder.castView(view, R.id.tv_label_level, "field 'tvLabelLevel'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_label_time, "field 'tvLabelTime'");
    target.tvLabelTime = finder.castView(view, R.id.tv_label_time, "field 'tvLabelTime'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_label_location, "field 'tvLabelLocation'");
    target.tvLabelLocation = finder.castView(view, R.id.tv_label_location, "field 'tvLabelLocation'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_goto, "field 'tvGoto'");
    target.tvGoto = finder.castView(view, R.id.tv_goto, "field 'tvGoto'");
    view = finder.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
    // viewDivider1 is declared as a plain View, so the found view is assigned without a cast;
    // viewMark and viewLine below work the same way.
    target.viewDivider1 = view;
    view = finder.findRequiredView(source, R.id.iv_label_event_detail, "field 'ivLabelEventDetail'");
    target.ivLabelEventDetail = finder.castView(view, R.id.iv_label_event_detail, "field 'ivLabelEventDetail'");
    view = finder.findRequiredView(source, R.id.view_mark, "field 'viewMark'");
    target.viewMark = view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tv_label_event_detail, "field 'tvLabelEventDetail'");
    target.tvLabelEventDetail = finder.castView(view, R.id.tv_label_event_detail, "field 'tvLabelEventDetail'");
    view = finder.findRequiredView(source, R.id.recycler_label_event_detail, "field 'recyclerLabelEventDetail'");
    target.recyclerLabelEventDetail = finder.castView(view, R.id.recycler_label_event_detail, "field 'recyclerLabelEventDetail'");
    view = finder.findRequiredView(source, R.id.tv_label_image_upload, "field 'tvLabelImageUpload'");
    target.tvLabelImageUpload = finder.castView(view, R.id.tv_label_image_upload, "field 'tvLabelImageUpload'");
    view = finder.findRequiredView(source, R.id.recycler_image_upload, "field 'recyclerImageUpload'");
    target.recyclerImageUpload = finder.castView(view, R.id.recycler_image_upload, "field 'recyclerImageUpload'");
    view = finder.findRequiredView(source, R.id.et_remarks, "field 'etRemarks'");
    target.etRemarks = finder.castView(view, R.id.et_remarks, "field 'etRemarks'");
    view = finder.findRequiredView(source, R.id.tv_btn_1, "field 'tvBtn1'");
    target.tvBtn1 = finder.castView(view, R.id.tv_btn_1, "field 'tvBtn1'");
    view = finder.findRequiredView(source, R.id.tv_btn_2, "field 'tvBtn2'");
    target.tvBtn2 = finder.castView(view, R.id.tv_btn_2, "field 'tvBtn2'");
    view = finder.findRequiredView(source, R.id.ll_btns, "field 'llBtns'");
    target.llBtns = finder.castView(view, R.id.ll_btns, "field 'llBtns'");
    view = finder.findRequiredView(source, R.id.group_image_upload, "field 'groupImageUpload'");
    // The three Group fields are ConstraintLayout groups; the activity toggles their visibility to
    // show or hide several views at once.
    target.groupImageUpload = finder.castView(view, R.id.group_image_upload, "field 'groupImageUpload'");
    view = finder.findRequiredView(source, R.id.group_image_reupload, "field 'groupImageReupload'");
    target.groupImageReupload = finder.castView(view, R.id.group_image_reupload, "field 'groupImageReupload'");
    view = finder.findRequiredView(source, R.id.group_image_reupload_reyclcer, "field 'groupImageReuploadReyclcer'");
    // The field and id spelling "Reyclcer" must match the layout id and the activity field exactly
    // as written, or binding fails.
    target.groupImageReuploadReyclcer = finder.castView(view, R.id.group_image_reupload_reyclcer, "field 'groupImageReuploadReyclcer'");
    view = finder.findRequiredView(source, R.id.tv_label_image_reupload, "field 'tvLabelImageReupload'");
    target.tvLabelImageReupload = finder.castView(view, R.id.tv_label_image_reupload, "field 'tvLabelImageReupload'");
    view = finder.findRequiredView(source, R.id.tv_image_reupload_enable, "field 'tvImageReuploadEnable'");
    target.tvImageReuploadEnable = finder.castView(view, R.id.tv_image_reupload_enable, "field 'tvImageReuploadEnable'");
    view = finder.findRequiredView(source, R.id.recycler_image_reupload, "field 'recyclerImageReupload'");
    target.recyclerImageReupload = finder.castView(view, R.id.recycler_image_reupload, "field 'recyclerImageReupload'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  /**
   * Called when the activity releases its views; after this, any of these fields read by a late
   * callback is null.
   */
  @Override
  public void unbind(T target) {
    // Parent first, then every field assigned in bind is nulled, which drops the activity's
    // references to the view hierarchy.
    super.unbind(target);
    target.tvName = null;
    target.tvLabelLevel = null;
    target.tvLevel = null;
    target.tvContent = null;
    target.tvLabelTime = null;
    target.tvTime = null;
    target.tvLabelLocation = null;
    target.tvLocation = null;
    target.tvGoto = null;
    target.viewDivider1 = null;
    target.ivLabelEventDetail = null;
    target.viewMark = null;
    target.viewLine = null;
    target.tvLabelEventDetail = null;
    target.recyclerLabelEventDetail = null;
    target.tvLabelImageUpload = null;
    target.recyclerImageUpload = null;
    target.etRemarks = null;
    target.tvBtn1 = null;
    target.tvBtn2 = null;
    target.llBtns = null;
    target.groupImageUpload = null;
    target.groupImageReupload = null;
    target.groupImageReuploadReyclcer = null;
    target.tvLabelImageReupload = null;
    target.tvImageReuploadEnable = null;
    target.recyclerImageReupload = null;
    target.rlEmpty = null;
  }
}
