/*
 * Binds the views of the examine screen into an ExamineActivity instance and releases them again.
 * bind first lets the base binder bind its own views. It then looks up each required id in source,
 * casts the view to the type of the matching field and stores it on target. unbind reverses this:
 * it calls the base unbind and then sets every field it bound back to null. The fields it writes
 * are the package-private @Bind fields of ExamineActivity, so this class must stay in the same
 * package and those fields cannot become private.
 */
package com.almevel.klt.feature.attendance.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * The bound T extends ExamineActivity lets the assignments below reach the activity's fields with
 * their declared types, while the base binder handles whatever BaseActivity declares.
 */
public class ExamineActivity$$ViewBinder<T extends ExamineActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the base class's views before this class's ones, so both sets are
    // ready by the time bind returns.
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup, and each value is consumed by the line
    // right after it before being overwritten.
    View view;
    // findRequiredView throws, with the quoted description in the message, when the id is not
    // found in source. Removing any of these ids from the layout therefore breaks binding instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    // castView converts the found View to the declared type of the receiving field, which is
    // inferred from the assignment. If the layout uses a different widget class for this id, the
    // cast fails with an error that again carries the description.
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_typedetail, "field 'tvTypedetail'");
    target.tvTypedetail = finder.castView(view, R.id.tv_typedetail, "field 'tvTypedetail'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view = finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutType = finder.castView(view, R.id.layout_type, "field 'layoutType'");
    view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    // view1 to view4 are declared as plain View, so the found view is assigned directly with no
    // cast.
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'");
    target.tvStarttime = finder.castView(view, R.id.tv_starttime, "field 'tvStarttime'");
    view = finder.findRequiredView(source, R.id.tv_starttimedeatil, "field 'tvStarttimedeatil'");
    target.tvStarttimedeatil = finder.castView(view, R.id.tv_starttimedeatil, "field 'tvStarttimedeatil'");
    view = finder.findRequiredView(source, R.id.iv_next2, "field 'ivNext2'");
    target.ivNext2 = finder.castView(view, R.id.iv_next2, "field 'ivNext2'");
    view = finder.findRequiredView(source, R.id.layout_startime, "field 'layoutStartime'");
    target.layoutStartime = finder.castView(view, R.id.layout_startime, "field 'layoutStartime'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
    target.tvEndtime = finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
    view = finder.findRequiredView(source, R.id.tv_endtimedeatil, "field 'tvEndtimedeatil'");
    target.tvEndtimedeatil = finder.castView(view, R.id.tv_endtimedeatil, "field 'tvEndtimedeatil'");
    view = finder.findRequiredView(source, R.id.iv_next3, "field 'ivNext3'");
    target.ivNext3 = finder.castView(view, R.id.iv_next3, "field 'ivNext3'");
    view = finder.findRequiredView(source, R.id.layout_endime, "field 'layoutEndime'");
    target.layoutEndime = finder.castView(view, R.id.layout_endime, "field 'layoutEndime'");
    view = finder.findRequiredView(source, R.id.layout_empty1, "field 'layoutEmpty1'");
    target.layoutEmpty1 = finder.castView(view, R.id.layout_empty1, "field 'layoutEmpty1'");
    view = finder.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view3 = view;
    view = finder.findRequiredView(source, R.id.text_submit, "field 'textSubmit'");
    target.textSubmit = finder.castView(view, R.id.text_submit, "field 'textSubmit'");
    view = finder.findRequiredView(source, R.id.tv_submitperson, "field 'tvSubmitperson'");
    target.tvSubmitperson = finder.castView(view, R.id.tv_submitperson, "field 'tvSubmitperson'");
    view = finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'");
    target.layoutSubmit = finder.castView(view, R.id.layout_submit, "field 'layoutSubmit'");
    view = finder.findRequiredView(source, R.id.view4, "field 'view4'");
    target.view4 = view;
    view = finder.findRequiredView(source, R.id.text_approver, "field 'textApprover'");
    target.textApprover = finder.castView(view, R.id.text_approver, "field 'textApprover'");
    view = finder.findRequiredView(source, R.id.tv_approver, "field 'tvApprover'");
    target.tvApprover = finder.castView(view, R.id.tv_approver, "field 'tvApprover'");
    view = finder.findRequiredView(source, R.id.iv_next4, "field 'ivNext4'");
    target.ivNext4 = finder.castView(view, R.id.iv_next4, "field 'ivNext4'");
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
    view = finder.findRequiredView(source, R.id.tv_approvetime, "field 'tvApprovetime'");
    target.tvApprovetime = finder.castView(view, R.id.tv_approvetime, "field 'tvApprovetime'");
    view = finder.findRequiredView(source, R.id.layout_approvetime, "field 'layoutApprovetime'");
    target.layoutApprovetime = finder.castView(view, R.id.layout_approvetime, "field 'layoutApprovetime'");
    view = finder.findRequiredView(source, R.id.layout_shenpi, "field 'layoutShenpi'");
    target.layoutShenpi = finder.castView(view, R.id.layout_shenpi, "field 'layoutShenpi'");
    view = finder.findRequiredView(source, R.id.layout_empty2, "field 'layoutEmpty2'");
    target.layoutEmpty2 = finder.castView(view, R.id.layout_empty2, "field 'layoutEmpty2'");
    view = finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    target.tvProblemdescribe = finder.castView(view, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
    view = finder.findRequiredView(source, R.id.et_replydescribe, "field 'etReplydescribe'");
    // etReplydescribe and etDescribe are cast to the custom FJEditTextCount widget, so their
    // layout entries must use that class.
    target.etReplydescribe = finder.castView(view, R.id.et_replydescribe, "field 'etReplydescribe'");
    view = finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'");
    target.layoutDescribe = finder.castView(view, R.id.layout_describe, "field 'layoutDescribe'");
    view = finder.findRequiredView(source, R.id.tv_photonum, "field 'tvPhotonum'");
    target.tvPhotonum = finder.castView(view, R.id.tv_photonum, "field 'tvPhotonum'");
    view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imageRecyclerview'");
    // The layout entry for image_recyclerview must be a WrapRecyclerView, since the activity's
    // field has that type and installs a grid layout manager and an image adapter on it.
    target.imageRecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imageRecyclerview'");
    view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
    view = finder.findRequiredView(source, R.id.layout_empty3, "field 'layoutEmpty3'");
    target.layoutEmpty3 = finder.castView(view, R.id.layout_empty3, "field 'layoutEmpty3'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
    target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
    view = finder.findRequiredView(source, R.id.layout_reply, "field 'layoutReply'");
    target.layoutReply = finder.castView(view, R.id.layout_reply, "field 'layoutReply'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    // The scroll container is bound like any other view; nothing here depends on it being bound
    // before or after its children.
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree'");
    target.tvDisagree = finder.castView(view, R.id.tv_disagree, "field 'tvDisagree'");
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'");
    // This is the last lookup. Adding a @Bind field to the activity needs a matching lookup pair
    // here and a matching null assignment in unbind.
    target.layoutBottom = finder.castView(view, R.id.layout_bottom, "field 'layoutBottom'");
  }

  /**
   * Detaches the target from its views in the opposite direction to bind, so the activity no
   * longer holds references to them.
   */
  @Override public void unbind(T target) {
    // The base class's fields are cleared first, then this class's fields, with one assignment for
    // each field bound above.
    super.unbind(target);

    // After this runs every listed field is null, so any later code in the activity that touches
    // them, such as a late click callback, sees null rather than a view.
    target.tvType = null;
    target.tvTypedetail = null;
    target.ivNext = null;
    target.layoutType = null;
    target.view1 = null;
    target.tvStarttime = null;
    target.tvStarttimedeatil = null;
    target.ivNext2 = null;
    target.layoutStartime = null;
    target.view2 = null;
    target.tvEndtime = null;
    target.tvEndtimedeatil = null;
    target.ivNext3 = null;
    target.layoutEndime = null;
    target.layoutEmpty1 = null;
    target.view3 = null;
    target.textSubmit = null;
    target.tvSubmitperson = null;
    target.layoutSubmit = null;
    target.view4 = null;
    target.textApprover = null;
    target.tvApprover = null;
    target.ivNext4 = null;
    target.layoutApprover = null;
    target.textApprovestatus = null;
    target.tvApprovestatus = null;
    target.layoutApprovestatus = null;
    target.textApprovetime = null;
    target.tvApprovetime = null;
    target.layoutApprovetime = null;
    target.layoutShenpi = null;
    target.layoutEmpty2 = null;
    target.tvProblemdescribe = null;
    target.etReplydescribe = null;
    target.layoutDescribe = null;
    target.tvPhotonum = null;
    target.imageRecyclerview = null;
    target.layoutUploadfile = null;
    target.layoutEmpty3 = null;
    target.tvReply = null;
    target.etDescribe = null;
    target.layoutReply = null;
    target.ivStatus = null;
    target.scrollview = null;
    target.tvAgree = null;
    target.tvDisagree = null;
    // This list has to stay in step with bind: a field that is bound but not cleared here keeps
    // its view referenced after unbind.
    target.layoutBottom = null;
  }
}
