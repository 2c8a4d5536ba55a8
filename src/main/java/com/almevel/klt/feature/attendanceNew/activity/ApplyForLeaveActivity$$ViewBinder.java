/*
 * Binds the leave-application screen's views to the fields of ApplyForLeaveActivity, and clears
 * them again. bind first lets the base binder handle the views of BaseActivity. It then looks up
 * each field's view by its resource id with findRequiredView and casts it to the field's type with
 * castView. The text passed with each call names the field, for ButterKnife's error message when a
 * view is missing or has the wrong type. unbind runs the base unbind and then sets the same 23
 * fields to null, so a field added to one method belongs in the other too.
 */
package com.almevel.klt.feature.attendanceNew.activity;

import android.support.v7.widget.RecyclerView;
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

public class ApplyForLeaveActivity$$ViewBinder<T extends ApplyForLeaveActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // super.bind runs first, so the views declared by BaseActivity are set before this
        // screen's fields.
        super.bind(finder, target, source);
        // view only carries each found view from findRequiredView to castView and is reused for
        // every field.
        View view;
        // findRequiredView fails instead of returning null when the layout lacks the id, so every
        // field below is non-null once bind returns.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_typedetail, "field 'tvTypedetail'");
        target.tvTypedetail = finder.castView(view, R.id.tv_typedetail, "field 'tvTypedetail'");
        view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
        target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
        view = finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
        target.layoutType = finder.castView(view, R.id.layout_type, "field 'layoutType'");
        // view1 is declared as a plain View, so it is assigned without a cast; view2 below is
        // handled the same way.
        view = finder.findRequiredView(source, R.id.view1, "field 'view1'");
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
        view = finder.findRequiredView(source, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
        target.tvProblemdescribe = finder.castView(view, R.id.tv_problemdescribe, "field 'tvProblemdescribe'");
        // etDescribe is the FJEditTextCount widget, and castView checks against that type, so
        // et_describe in the layout must be that widget.
        view = finder.findRequiredView(source, R.id.et_describe, "field 'etDescribe'");
        target.etDescribe = finder.castView(view, R.id.et_describe, "field 'etDescribe'");
        view = finder.findRequiredView(source, R.id.layout_describe, "field 'layoutDescribe'");
        target.layoutDescribe = finder.castView(view, R.id.layout_describe, "field 'layoutDescribe'");
        // This field must be a WrapRecyclerView because the activity adds a footer view to it;
        // image_recyclerview_user below only needs to be a RecyclerView.
        view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imageRecyclerview'");
        target.imageRecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imageRecyclerview'");
        view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        view = finder.findRequiredView(source, R.id.image_recyclerview_user, "field 'imageRecyclerviewUser'");
        target.imageRecyclerviewUser = finder.castView(view, R.id.image_recyclerview_user, "field 'imageRecyclerviewUser'");
        view = finder.findRequiredView(source, R.id.layout_uploadusers, "field 'layoutUploadusers'");
        target.layoutUploadusers = finder.castView(view, R.id.layout_uploadusers, "field 'layoutUploadusers'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    }

    @Override
    public void unbind(T target) {
        // After the base fields are cleared, this screen's 23 fields are nulled so the activity no
        // longer holds its views after unbinding.
        super.unbind(target);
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
        target.tvProblemdescribe = null;
        target.etDescribe = null;
        target.layoutDescribe = null;
        target.imageRecyclerview = null;
        target.layoutUploadfile = null;
        target.imageRecyclerviewUser = null;
        target.layoutUploadusers = null;
        target.scrollview = null;
        target.tvSubmit = null;
    }
}
