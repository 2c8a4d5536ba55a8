/*
 * Connects RepetitionActivity's view fields to the views of its layout and later clears them
 * again. bind first lets the parent binder fill the base activity's fields, then looks up each id
 * in source and casts the view to the field's declared type. unbind reverses this after the
 * parent's unbind. The entries here have to stay in step with the @Bind fields in
 * RepetitionActivity. filerecyclerview has no @Bind, so it is not touched here; the activity finds
 * it itself in initRecyclerview.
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
 * T is bounded to RepetitionActivity so the field assignments below resolve at compile time for
 * that class and its subclasses. The parent binder handles the fields declared on BaseActivity.
 */
public class RepetitionActivity$$ViewBinder<T extends RepetitionActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder hides how views are found in source, which can be an Activity, a View or a Dialog. Each
   * field costs one lookup, plus one cast when the field is narrower than View.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base activity's views are bound before this class's fields; without it
    // those fields would stay null.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each value is consumed by the following line before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException quoting the field text when the id is missing
    // from the layout. Binding therefore fails at once instead of leaving a null field for later
    // code to trip on.
    view = finder.findRequiredView(source, R.id.tv_constructionsite, "field 'tvConstructionsite'");
    // castView returns the view typed as the field, here TextView inferred from the assignment. It
    // throws IllegalStateException naming the field when the layout holds a view of another class
    // under that id.
    target.tvConstructionsite = finder.castView(view, R.id.tv_constructionsite, "field 'tvConstructionsite'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.layout_construction, "field 'layoutConstruction'");
    target.layoutConstruction = finder.castView(view, R.id.layout_construction, "field 'layoutConstruction'");
    // This is the grid of images. The recycler for non-image files sits inside a footer the
    // activity inflates later, so it is not bound here.
    view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imagerecyclerview'");
    target.imagerecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imagerecyclerview'");
    view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit'");
    target.buttonSubmit = finder.castView(view, R.id.button_submit, "field 'buttonSubmit'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
    target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.tv_construction, "field 'tvConstruction'");
    target.tvConstruction = finder.castView(view, R.id.tv_construction, "field 'tvConstruction'");
    // view1, view2 and view are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'");
    target.tvApply = finder.castView(view, R.id.tv_apply, "field 'tvApply'");
    view = finder.findRequiredView(source, R.id.tv_proposer, "field 'tvProposer'");
    target.tvProposer = finder.castView(view, R.id.tv_proposer, "field 'tvProposer'");
    view = finder.findRequiredView(source, R.id.layout_proposer, "field 'layoutProposer'");
    target.layoutProposer = finder.castView(view, R.id.layout_proposer, "field 'layoutProposer'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_applytime, "field 'tvApplytime'");
    target.tvApplytime = finder.castView(view, R.id.tv_applytime, "field 'tvApplytime'");
    view = finder.findRequiredView(source, R.id.tv_proposertime, "field 'tvProposertime'");
    target.tvProposertime = finder.castView(view, R.id.tv_proposertime, "field 'tvProposertime'");
    view = finder.findRequiredView(source, R.id.layout_applytime, "field 'layoutApplytime'");
    target.layoutApplytime = finder.castView(view, R.id.layout_applytime, "field 'layoutApplytime'");
    view = finder.findRequiredView(source, R.id.layout_empty1, "field 'layoutEmpty1'");
    target.layoutEmpty1 = finder.castView(view, R.id.layout_empty1, "field 'layoutEmpty1'");
    view = finder.findRequiredView(source, R.id.text_approver, "field 'textApprover'");
    target.textApprover = finder.castView(view, R.id.text_approver, "field 'textApprover'");
    view = finder.findRequiredView(source, R.id.tv_approver, "field 'tvApprover'");
    target.tvApprover = finder.castView(view, R.id.tv_approver, "field 'tvApprover'");
    view = finder.findRequiredView(source, R.id.iv_next2, "field 'ivNext2'");
    target.ivNext2 = finder.castView(view, R.id.iv_next2, "field 'ivNext2'");
    view = finder.findRequiredView(source, R.id.layout_approver, "field 'layoutApprover'");
    target.layoutApprover = finder.castView(view, R.id.layout_approver, "field 'layoutApprover'");
    view = finder.findRequiredView(source, R.id.text_approvestatus, "field 'textApprovestatus'");
    target.textApprovestatus = finder.castView(view, R.id.text_approvestatus, "field 'textApprovestatus'");
    view = finder.findRequiredView(source, R.id.tv_approvestatus, "field 'tvApprovestatus'");
    target.tvApprovestatus = finder.castView(view, R.id.tv_approvestatus, "field 'tvApprovestatus'");
    view = finder.findRequiredView(source, R.id.layout_approvestatus, "field 'layoutApprovestatus'");
    target.layoutApprovestatus = finder.castView(view, R.id.layout_approvestatus, "field 'layoutApprovestatus'");
    view = finder.findRequiredView(source, R.id.text_approvetime, "field 'textApprovetime'");
    target.textApprovetime = finder.castView(view, R.id.text_approvetime, "field 'textApprovetime'");
    view = finder.findRequiredView(source, R.id.tv_approvertime, "field 'tvApprovertime'");
    target.tvApprovertime = finder.castView(view, R.id.tv_approvertime, "field 'tvApprovertime'");
    view = finder.findRequiredView(source, R.id.layout_approvetime, "field 'layoutApprovetime'");
    target.layoutApprovetime = finder.castView(view, R.id.layout_approvetime, "field 'layoutApprovetime'");
    view = finder.findRequiredView(source, R.id.layout_shenpi, "field 'layoutShenpi'");
    target.layoutShenpi = finder.castView(view, R.id.layout_shenpi, "field 'layoutShenpi'");
    view = finder.findRequiredView(source, R.id.layout_empty2, "field 'layoutEmpty2'");
    target.layoutEmpty2 = finder.castView(view, R.id.layout_empty2, "field 'layoutEmpty2'");
    view = finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    target.tvProblemdescribe = finder.castView(view, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    view = finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'");
    target.layoutDescribe = finder.castView(view, R.id.layout_describe, "field 'layoutDescribe'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
    // The id tv_photonum feeds the field tvPhotoNum; the quoted text follows the field name, not
    // the id, so error messages name the Java field.
    view = finder.findRequiredView(source, R.id.tv_photonum, "field 'tvPhotoNum'");
    target.tvPhotoNum = finder.castView(view, R.id.tv_photonum, "field 'tvPhotoNum'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree'");
    target.tvDisagree = finder.castView(view, R.id.tv_disagree, "field 'tvDisagree'");
  }

  /**
   * Clears the same fields bind assigned, so the activity no longer holds references to its views;
   * any code reading them afterwards sees null.
   */
  @Override public void unbind(T target) {
    // The parent clears the base activity's fields; the lines below clear only this class's own.
    super.unbind(target);

    // All 40 fields assigned in bind are reset here, one line each; a field added to bind needs a
    // matching line in this list.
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
