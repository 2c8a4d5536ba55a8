/*
 * Connects each @Bind field of ApplyLeaveActivity to its view and later lets go of those views.
 * bind first lets the BaseActivity binder fill that class's own fields. It then looks up every id
 * in the source through ButterKnife's Finder and casts each view to the field's declared type,
 * writing straight into the activity's package-private fields. unbind clears the parent's fields
 * first and then sets the same fields to null. The field lists in bind, in unbind and in the
 * activity's @Bind declarations must match, so a view added to one place needs adding to the other
 * two.
 */
package com.almevel.klt.feature.attendance.activity;

import android.view.View;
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
 * 请假申请
 */
public class ApplyLeaveActivity$$ViewBinder<T extends ApplyLeaveActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Runs once per binding with the activity as target. The Finder searches source for each id.
     * The quoted description, such as "field 'tvType'", is only used to name the field in the
     * error raised when a lookup or cast fails.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder goes first, so fields BaseActivity binds itself are set before this
        // class's fields and are cleared in the same order by unbind.
        super.bind(finder, target, source);
        // findRequiredView fails instead of returning null when the id is absent. Every id below
        // must therefore exist in the layout the activity shows, or binding stops at the first
        // missing one. castView then checks the found view against the declared type, here
        // TextView.
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.tvTypedetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_typedetail, "field 'tvTypedetail'"), R.id.tv_typedetail, "field 'tvTypedetail'");
        target.ivNext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'"), R.id.iv_next, "field 'ivNext'");
        target.layoutType = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'"), R.id.layout_type, "field 'layoutType'");
        // view1 to view4 are declared as plain View, so they skip the castView step and only need
        // to be present.
        target.view1 = (View) finder.findRequiredView(source, R.id.view1, "field 'view1'");
        target.tvStarttime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_starttime, "field 'tvStarttime'"), R.id.tv_starttime, "field 'tvStarttime'");
        target.tvStarttimedeatil = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_starttimedeatil, "field 'tvStarttimedeatil'"), R.id.tv_starttimedeatil, "field 'tvStarttimedeatil'");
        target.ivNext2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_next2, "field 'ivNext2'"), R.id.iv_next2, "field 'ivNext2'");
        target.layoutStartime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_startime, "field 'layoutStartime'"), R.id.layout_startime, "field 'layoutStartime'");
        target.view2 = (View) finder.findRequiredView(source, R.id.view2, "field 'view2'");
        target.tvEndtime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'"), R.id.tv_endtime, "field 'tvEndtime'");
        target.tvEndtimedeatil = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_endtimedeatil, "field 'tvEndtimedeatil'"), R.id.tv_endtimedeatil, "field 'tvEndtimedeatil'");
        target.ivNext3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_next3, "field 'ivNext3'"), R.id.iv_next3, "field 'ivNext3'");
        target.layoutEndime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_endime, "field 'layoutEndime'"), R.id.layout_endime, "field 'layoutEndime'");
        // The layoutEmpty and layoutShenpi rows are bound even though the activity only changes
        // visibility on some of them; each one is still required to exist.
        target.layoutEmpty1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_empty1, "field 'layoutEmpty1'"), R.id.layout_empty1, "field 'layoutEmpty1'");
        target.view3 = (View) finder.findRequiredView(source, R.id.view3, "field 'view3'");
        target.textSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_submit, "field 'textSubmit'"), R.id.text_submit, "field 'textSubmit'");
        target.tvSubmitperson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submitperson, "field 'tvSubmitperson'"), R.id.tv_submitperson, "field 'tvSubmitperson'");
        target.layoutSubmit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_submit, "field 'layoutSubmit'"), R.id.layout_submit, "field 'layoutSubmit'");
        target.view4 = (View) finder.findRequiredView(source, R.id.view4, "field 'view4'");
        target.textApprover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_approver, "field 'textApprover'"), R.id.text_approver, "field 'textApprover'");
        target.tvApprover = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approver, "field 'tvApprover'"), R.id.tv_approver, "field 'tvApprover'");
        target.ivNext4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_next4, "field 'ivNext4'"), R.id.iv_next4, "field 'ivNext4'");
        target.layoutApprover = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_approver, "field 'layoutApprover'"), R.id.layout_approver, "field 'layoutApprover'");
        target.textApprovestatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_approvestatus, "field 'textApprovestatus'"), R.id.text_approvestatus, "field 'textApprovestatus'");
        target.tvApprovestatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approvestatus, "field 'tvApprovestatus'"), R.id.tv_approvestatus, "field 'tvApprovestatus'");
        target.layoutApprovestatus = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_approvestatus, "field 'layoutApprovestatus'"), R.id.layout_approvestatus, "field 'layoutApprovestatus'");
        target.textApprovetime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_approvetime, "field 'textApprovetime'"), R.id.text_approvetime, "field 'textApprovetime'");
        target.tvApprovetime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_approvetime, "field 'tvApprovetime'"), R.id.tv_approvetime, "field 'tvApprovetime'");
        target.layoutApprovetime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_approvetime, "field 'layoutApprovetime'"), R.id.layout_approvetime, "field 'layoutApprovetime'");
        target.layoutShenpi = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_shenpi, "field 'layoutShenpi'"), R.id.layout_shenpi, "field 'layoutShenpi'");
        target.layoutEmpty2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_empty2, "field 'layoutEmpty2'"), R.id.layout_empty2, "field 'layoutEmpty2'");
        target.tvProblemdescribe = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'"), R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
        // FJEditTextCount is a custom widget. The element in the layout must be that class or a
        // subclass, or castView fails for etReplydescribe and etDescribe alike.
        target.etReplydescribe = (FJEditTextCount) finder.castView((View) finder.findRequiredView(source, R.id.et_replydescribe, "field 'etReplydescribe'"), R.id.et_replydescribe, "field 'etReplydescribe'");
        target.layoutDescribe = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'"), R.id.layout_describe, "field 'layoutDescribe'");
        target.tvPhotonum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_photonum, "field 'tvPhotonum'"), R.id.tv_photonum, "field 'tvPhotonum'");
        // The activity later gives this WrapRecyclerView a grid layout manager, an adapter and a
        // footer, so it must be bound before initRecyclerview runs.
        target.imageRecyclerview = (WrapRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.image_recyclerview, "field 'imageRecyclerview'"), R.id.image_recyclerview, "field 'imageRecyclerview'");
        target.layoutUploadfile = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'"), R.id.layout_uploadfile, "field 'layoutUploadfile'");
        target.layoutEmpty3 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_empty3, "field 'layoutEmpty3'"), R.id.layout_empty3, "field 'layoutEmpty3'");
        target.tvReply = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'"), R.id.tv_reply, "field 'tvReply'");
        target.etDescribe = (FJEditTextCount) finder.castView((View) finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'"), R.id.et_describe, "field 'etDescribe'");
        target.layoutReply = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_reply, "field 'layoutReply'"), R.id.layout_reply, "field 'layoutReply'");
        target.tvProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
        target.layoutProgress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'"), R.id.layout_progress, "field 'layoutProgress'");
        target.ivStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
        target.scrollview = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'"), R.id.scrollview, "field 'scrollview'");
        target.tvAgree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'"), R.id.tv_agree, "field 'tvAgree'");
        target.tvDisagree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_disagree, "field 'tvDisagree'"), R.id.tv_disagree, "field 'tvDisagree'");
        // The lines follow the declaration order of the fields in ApplyLeaveActivity, which makes
        // it easy to compare this list with that class and with unbind below.
        target.layoutBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    }

    /**
     * Drops every view reference held by the activity so the destroyed layout is no longer
     * reachable through it. Any code that reads these fields after unbind sees null.
     */
    @Override
    public void unbind(T target) {
        // The parent binder clears BaseActivity's bound fields before this class clears its own,
        // in the same order bind used.
        super.unbind(target);
        // Each field assigned in bind is reset here, one line per field. A field missing from this
        // list would keep pointing at its old view after unbinding.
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
        target.tvProgress = null;
        target.layoutProgress = null;
        target.ivStatus = null;
        target.scrollview = null;
        target.tvAgree = null;
        target.tvDisagree = null;
        target.layoutBottom = null;
    }
}
