/*
 * Connects the leave-approval detail screen's view fields to its inflated layout, and later
 * releases them. bind first lets the base binder attach the inherited views. It then looks up each
 * view by resource id in the source and casts it to the field's declared type. unbind mirrors
 * this: it calls the base first, then sets every field back to null. The two methods must stay in
 * step, with each of the nineteen fields bound in bind cleared in unbind.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

/**
 * Generic over the target so the same binder also serves subclasses of the activity; T fixes the
 * set of fields it writes.
 */
public class ApplyLeaveDelitAvtivity$$ViewBinder<T extends com.almevel.klt.feature.attendanceNew.activity.ApplyLeaveDelitAvtivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs before any field here so that views owned by the base activity are bound first;
        // without it the inherited fields would stay null.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with an error quoting the given field description when the id is
        // absent from the layout, so each string must match the field it fills. castView then
        // converts the view to the field's type, for example KSimpleDraweeView for imgUserLogo.
        view = finder.findRequiredView(source, R.id.img_user_logo, "field 'imgUserLogo'");
        target.imgUserLogo = finder.castView(view, R.id.img_user_logo, "field 'imgUserLogo'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_leave_type, "field 'tvLeaveType'");
        target.tvLeaveType = finder.castView(view, R.id.tv_leave_type, "field 'tvLeaveType'");
        view = finder.findRequiredView(source, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'");
        target.tvLeaveStartTime = finder.castView(view, R.id.tv_leave_start_time, "field 'tvLeaveStartTime'");
        view = finder.findRequiredView(source, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'");
        target.tvLeaveEndTime = finder.castView(view, R.id.tv_leave_end_time, "field 'tvLeaveEndTime'");
        view = finder.findRequiredView(source, R.id.tv_leave_reason, "field 'tvLeaveReason'");
        target.tvLeaveReason = finder.castView(view, R.id.tv_leave_reason, "field 'tvLeaveReason'");
        view = finder.findRequiredView(source, R.id.tv_examine_state, "field 'tvExamineState'");
        target.tvExamineState = finder.castView(view, R.id.tv_examine_state, "field 'tvExamineState'");
        view = finder.findRequiredView(source, R.id.layout_examine_suggestion, "field 'layoutExamineSuggestion'");
        target.layoutExamineSuggestion = finder.castView(view, R.id.layout_examine_suggestion, "field 'layoutExamineSuggestion'");
        view = finder.findRequiredView(source, R.id.img_examine_state, "field 'imgExamineState'");
        target.imgExamineState = finder.castView(view, R.id.img_examine_state, "field 'imgExamineState'");
        view = finder.findRequiredView(source, R.id.messager_layout_id, "field 'messagerLayoutId'");
        target.messagerLayoutId = finder.castView(view, R.id.messager_layout_id, "field 'messagerLayoutId'");
        view = finder.findRequiredView(source, R.id.applyer_users_tv_id, "field 'applyerUsersTvId'");
        target.applyerUsersTvId = finder.castView(view, R.id.applyer_users_tv_id, "field 'applyerUsersTvId'");
        view = finder.findRequiredView(source, R.id.apply_time_tv_id, "field 'applyTimeTvId'");
        target.applyTimeTvId = finder.castView(view, R.id.apply_time_tv_id, "field 'applyTimeTvId'");
        view = finder.findRequiredView(source, R.id.apply_aggree_tv_id, "field 'applyAggreeTvId'");
        target.applyAggreeTvId = finder.castView(view, R.id.apply_aggree_tv_id, "field 'applyAggreeTvId'");
        // The view is cast to the custom wrapping recycler type, so the layout must use that class
        // for this id or the cast fails.
        view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imageRecyclerview'");
        target.imageRecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imageRecyclerview'");
        view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        view = finder.findRequiredView(source, R.id.not_aggree_apply_id, "field 'notAggreeApplyId'");
        target.notAggreeApplyId = finder.castView(view, R.id.not_aggree_apply_id, "field 'notAggreeApplyId'");
        view = finder.findRequiredView(source, R.id.aggree_apply_id, "field 'aggreeApplyId'");
        target.aggreeApplyId = finder.castView(view, R.id.aggree_apply_id, "field 'aggreeApplyId'");
        view = finder.findRequiredView(source, R.id.creat_time_tv_id, "field 'creatTimeTvId'");
        target.creatTimeTvId = finder.castView(view, R.id.creat_time_tv_id, "field 'creatTimeTvId'");
        view = finder.findRequiredView(source, R.id.iv_approve_head, "field 'ivApproveHead'");
        target.ivApproveHead = finder.castView(view, R.id.iv_approve_head, "field 'ivApproveHead'");
    }

    @Override
    public void unbind(T target) {
        // Lets the base binder release its own views before the fields below are cleared.
        super.unbind(target);

        // Clearing every field drops the activity's references to its views after unbind. Any
        // field added to bind needs a matching line here.
        target.imgUserLogo = null;
        target.tvUsername = null;
        target.tvLeaveType = null;
        target.tvLeaveStartTime = null;
        target.tvLeaveEndTime = null;
        target.tvLeaveReason = null;
        target.tvExamineState = null;
        target.layoutExamineSuggestion = null;
        target.imgExamineState = null;
        target.messagerLayoutId = null;
        target.applyerUsersTvId = null;
        target.applyTimeTvId = null;
        target.applyAggreeTvId = null;
        target.imageRecyclerview = null;
        target.layoutUploadfile = null;
        target.notAggreeApplyId = null;
        target.aggreeApplyId = null;
        target.creatTimeTvId = null;
        target.ivApproveHead = null;
    }
}
