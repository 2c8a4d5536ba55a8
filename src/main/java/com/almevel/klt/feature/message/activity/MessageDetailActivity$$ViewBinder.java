/*
 * Connects the views of a MessageDetailActivity layout to its ten view fields and releases them
 * again, using ButterKnife's Finder. bind runs the base binder first, then looks up each view by
 * resource id and casts it to the field's declared type. unbind clears the base fields first, then
 * nulls the same ten fields. The two methods must stay in step: any field bound here must also be
 * cleared in unbind.
 */
package com.almevel.klt.feature.message.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.wraprecyclerview.WrapRecyclerView;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field if the id is absent from the
     * inflated layout, so every id here must exist in the activity's content view. castView
     * performs the typed cast and reuses the same description in its error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.tv_messagetype, "field 'tv_messagetype'");
        target.tv_messagetype = finder.castView(view, R.id.tv_messagetype, "field 'tv_messagetype'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
        target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
        view = finder.findRequiredView(source, R.id.image_recyclerview, "field 'imageRecyclerview'");
        target.imageRecyclerview = finder.castView(view, R.id.image_recyclerview, "field 'imageRecyclerview'");
        view = finder.findRequiredView(source, R.id.file_recyclerview, "field 'fileRecyclerview'");
        target.fileRecyclerview = finder.castView(view, R.id.file_recyclerview, "field 'fileRecyclerview'");
        view = finder.findRequiredView(source, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        target.layoutUploadfile = finder.castView(view, R.id.layout_uploadfile, "field 'layoutUploadfile'");
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
        target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
        view = finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'");
        target.layoutProgress = finder.castView(view, R.id.layout_progress, "field 'layoutProgress'");
    }

    /**
     * Nulling the references lets the views be collected while the activity object is still
     * reachable; any code reading these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_messagetype = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvDetail = null;
        target.iv_icon = null;
        target.imageRecyclerview = null;
        target.fileRecyclerview = null;
        target.layoutUploadfile = null;
        target.tvProgress = null;
        target.layoutProgress = null;
    }
}
