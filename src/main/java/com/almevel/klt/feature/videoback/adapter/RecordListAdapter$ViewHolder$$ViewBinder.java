/*
 * Wires the seven views of a record-list row into a RecordListAdapter.ViewHolder and releases them
 * again. bind looks up each view by its resource id through the Finder and casts it into the
 * matching holder field. unbind sets those same fields back to null, so the two methods must stay
 * in step whenever a field is added to or removed from the holder.
 */
package com.almevel.klt.feature.videoback.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class RecordListAdapter$ViewHolder$$ViewBinder<T extends RecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a row layout that lacks any of these ids fails here
     * instead of leaving a field null. The quoted field name is passed only for that failure's
     * message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.video_draweeview, "field 'videoDraweeview'");
        target.videoDraweeview = finder.castView(view, R.id.video_draweeview, "field 'videoDraweeview'");
        view = finder.findRequiredView(source, R.id.video_time, "field 'videoTime'");
        target.videoTime = finder.castView(view, R.id.video_time, "field 'videoTime'");
        view = finder.findRequiredView(source, R.id.video_size, "field 'videoSize'");
        target.videoSize = finder.castView(view, R.id.video_size, "field 'videoSize'");
        view = finder.findRequiredView(source, R.id.video_name, "field 'videoName'");
        target.videoName = finder.castView(view, R.id.video_name, "field 'videoName'");
        view = finder.findRequiredView(source, R.id.video_user, "field 'videoUser'");
        target.videoUser = finder.castView(view, R.id.video_user, "field 'videoUser'");
        view = finder.findRequiredView(source, R.id.video_createtime, "field 'videoCreatetime'");
        target.videoCreatetime = finder.castView(view, R.id.video_createtime, "field 'videoCreatetime'");
        view = finder.findRequiredView(source, R.id.video_share, "field 'videoShare'");
        target.videoShare = finder.castView(view, R.id.video_share, "field 'videoShare'");
    }

    @Override public void unbind(T target) {
        target.videoDraweeview = null;
        target.videoTime = null;
        target.videoSize = null;
        target.videoName = null;
        target.videoUser = null;
        target.videoCreatetime = null;
        target.videoShare = null;
    }
}
