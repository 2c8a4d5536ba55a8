/*
 * Binds the eight view fields of a record list row holder to their child views by resource id, and
 * clears them again on unbind. bind looks up each id in the source through the ButterKnife finder,
 * which fails on any view that is absent, and casts the view to the field's declared type. unbind
 * sets the same fields back to null so the holder no longer references the views.
 */
package com.almevel.klt.feature.recorded.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

/**
 * The type parameter lets one binder serve the holder and any subclass of it, because it only
 * touches fields the holder declares.
 */
public class RecordListAdapter$ViewHolder$$ViewBinder<T extends RecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field description passed with each id is what the finder reports in its error
        // if that view is missing or has the wrong type.
        target.videoDraweeview = finder.castView((View) finder.findRequiredView(source, R.id.video_draweeview, "field 'videoDraweeview'"), R.id.video_draweeview, "field 'videoDraweeview'");
        target.videoTime = finder.castView((View) finder.findRequiredView(source, R.id.video_time, "field 'videoTime'"), R.id.video_time, "field 'videoTime'");
        target.videoSize = finder.castView((View) finder.findRequiredView(source, R.id.video_size, "field 'videoSize'"), R.id.video_size, "field 'videoSize'");
        target.videoName = finder.castView((View) finder.findRequiredView(source, R.id.video_name, "field 'videoName'"), R.id.video_name, "field 'videoName'");
        target.ivEdit = finder.castView((View) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'"), R.id.iv_edit, "field 'ivEdit'");
        target.videoUser = finder.castView((View) finder.findRequiredView(source, R.id.video_user, "field 'videoUser'"), R.id.video_user, "field 'videoUser'");
        target.videoCreatetime = finder.castView((View) finder.findRequiredView(source, R.id.video_createtime, "field 'videoCreatetime'"), R.id.video_createtime, "field 'videoCreatetime'");
        target.videoShare = finder.castView((View) finder.findRequiredView(source, R.id.video_share, "field 'videoShare'"), R.id.video_share, "field 'videoShare'");
    }

    @Override
    public void unbind(T target) {
        target.videoDraweeview = null;
        target.videoTime = null;
        target.videoSize = null;
        target.videoName = null;
        target.ivEdit = null;
        target.videoUser = null;
        target.videoCreatetime = null;
        target.videoShare = null;
    }
}
