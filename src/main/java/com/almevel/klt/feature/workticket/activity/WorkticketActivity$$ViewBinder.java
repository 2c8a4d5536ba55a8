/*
 * Connects each view field of a WorkticketActivity to the view with the matching layout id, and
 * later clears those fields. bind first lets the parent binder fill the fields it handles. It then
 * looks up every id in the given source through the Finder, casts the view to the field's declared
 * type and stores it. unbind mirrors this: it calls the parent, then sets every field here back to
 * null. The activity can use these fields only between bind and unbind; before or after, each one
 * is null.
 */
package com.almevel.klt.feature.workticket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.talkEdittext.FJEditTextCount;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

/**
 * The type bound admits WorkticketActivity and its subclasses, so the same binder fills the fields
 * a subclass inherits from it.
 */
public class WorkticketActivity$$ViewBinder<T extends WorkticketActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder handles the fields declared through BaseActivity; this method only sets
    // the fields that WorkticketActivity declares itself.
    super.bind(finder, target, source);

    // findRequiredView does not leave the field null when the id is missing from the inflated
    // layout: it throws, with a message naming the field. castView then checks the view against
    // the field's type and, on a mismatch, also reports the field name.
    target.tvConstructionsite = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_constructionsite, "field 'tvConstructionsite'"), R.id.tv_constructionsite, "field 'tvConstructionsite'");
    target.ivNext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'"), R.id.iv_next, "field 'ivNext'");
    target.layoutConstruction = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_construction, "field 'layoutConstruction'"), R.id.layout_construction, "field 'layoutConstruction'");
    // The field type is the project's WrapRecyclerView, so the layout must declare that widget at
    // this id, or the cast fails.
    target.imagerecyclerview = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.image_recyclerview, "field 'imagerecyclerview'"), R.id.image_recyclerview, "field 'imagerecyclerview'");
    target.layoutUploadfile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'"), R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.buttonSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'"), R.id.button_submit, "field 'buttonSubmit'");
    target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
    target.layoutProgress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'"), R.id.layout_progress, "field 'layoutProgress'");
    target.scrollview = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
    // The same applies to the project's FJEditTextCount widget: the view at et_describe must be of
    // that class.
    target.etDescribe = (FJEditTextCount) finder.castView((View) finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'"), R.id.et_describe, "field 'etDescribe'");
    target.tvConstruction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_construction, "field 'tvConstruction'"), R.id.tv_construction, "field 'tvConstruction'");
    // view1 is a plain View field, so the found view is stored directly and no castView step is
    // needed. view2 and view are handled the same way.
    target.view1 = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tvApply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'"), R.id.tv_apply, "field 'tvApply'");
    target.tvProposer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_proposer, "field 'tvProposer'"), R.id.tv_proposer, "field 'tvProposer'");
    target.layoutProposer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_proposer, "field 'layoutProposer'"), R.id.layout_proposer, "field 'layoutProposer'");
    target.view2 = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tvApplytime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_applytime, "field 'tvApplytime'"), R.id.tv_applytime, "field 'tvApplytime'");
    target.tvProposertime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_proposertime, "field 'tvProposertime'"), R.id.tv_proposertime, "field 'tvProposertime'");
    target.layoutApplytime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_applytime, "field 'layoutApplytime'"), R.id.layout_applytime, "field 'layoutApplytime'");
    target.layoutEmpty1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_empty1, "field 'layoutEmpty1'"), R.id.layout_empty1, "field 'layoutEmpty1'");
    target.textApprover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_approver, "field 'textApprover'"), R.id.text_approver, "field 'textApprover'");
    target.tvApprover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approver, "field 'tvApprover'"), R.id.tv_approver, "field 'tvApprover'");
    target.ivNext2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_next2, "field 'ivNext2'"), R.id.iv_next2, "field 'ivNext2'");
    target.layoutApprover = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_approver, "field 'layoutApprover'"), R.id.layout_approver, "field 'layoutApprover'");
    target.textApprovestatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_approvestatus, "field 'textApprovestatus'"), R.id.text_approvestatus, "field 'textApprovestatus'");
    target.tvApprovestatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approvestatus, "field 'tvApprovestatus'"), R.id.tv_approvestatus, "field 'tvApprovestatus'");
    target.layoutApprovestatus = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_approvestatus, "field 'layoutApprovestatus'"), R.id.layout_approvestatus, "field 'layoutApprovestatus'");
    target.textApprovetime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_approvetime, "field 'textApprovetime'"), R.id.text_approvetime, "field 'textApprovetime'");
    target.tvApprovertime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approvertime, "field 'tvApprovertime'"), R.id.tv_approvertime, "field 'tvApprovertime'");
    target.layoutApprovetime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_approvetime, "field 'layoutApprovetime'"), R.id.layout_approvetime, "field 'layoutApprovetime'");
    // The id and the field name differ in case only. Both strings passed here are used just for
    // error messages and do not affect the lookup.
    target.layoutShenpi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_shenpi, "field 'layoutShenpi'"), R.id.layout_shenpi, "field 'layoutShenpi'");
    target.layoutEmpty2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_empty2, "field 'layoutEmpty2'"), R.id.layout_empty2, "field 'layoutEmpty2'");
    target.tvProblemdescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'"), R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    target.layoutDescribe = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'"), R.id.layout_describe, "field 'layoutDescribe'");
    target.ivStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
    target.layoutBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    // The field is tvPhotoNum but the id is tv_photonum. Lookup goes by the R.id constant, so the
    // name mismatch does not matter.
    target.tvPhotoNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_photonum, "field 'tvPhotoNum'"), R.id.tv_photonum, "field 'tvPhotoNum'");
    target.tvAgree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'"), R.id.tv_agree, "field 'tvAgree'");
    // This is the last lookup. Any field added to the activity with a binding needs a matching
    // line here and a matching null in unbind.
    target.tvDisagree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree'"), R.id.tv_disagree, "field 'tvDisagree'");
  }

  /**
   * unbind releases the view references so that the activity no longer holds its view hierarchy.
   */
  @Override
  public void unbind(T target) {
    // The parent clears its own fields first; the lines below clear only those that bind set in
    // this class.
    super.unbind(target);

    // The fields are cleared in the same order they were set in bind, one line for each field.
    target.tvConstructionsite = null;
    target.ivNext = null;
    target.layoutConstruction = null;
    target.imagerecyclerview = null;
    target.layoutUploadfile = null;
    target.buttonSubmit = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.scrollview = null;
    target.etDescribe = null;
    target.tvConstruction = null;
    target.view1 = null;
    target.tvApply = null;
    target.tvProposer = null;
    target.layoutProposer = null;
    target.view2 = null;
    target.view = null;
    target.tvApplytime = null;
    target.tvProposertime = null;
    target.layoutApplytime = null;
    target.layoutEmpty1 = null;
    target.textApprover = null;
    target.tvApprover = null;
    target.ivNext2 = null;
    target.layoutApprover = null;
    target.textApprovestatus = null;
    target.tvApprovestatus = null;
    target.layoutApprovestatus = null;
    target.textApprovetime = null;
    target.tvApprovertime = null;
    target.layoutApprovetime = null;
    target.layoutShenpi = null;
    target.layoutEmpty2 = null;
    target.tvProblemdescribe = null;
    target.layoutDescribe = null;
    target.ivStatus = null;
    target.layoutBottom = null;
    target.tvPhotoNum = null;
    target.tvAgree = null;
    target.tvDisagree = null;
  }
}
