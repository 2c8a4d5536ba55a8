/*
 * Wires the views of one time-card row into a TimeCardViewHolder and releases them again. bind
 * looks up each of the ten views by resource id in the given source, casts it to the field's
 * declared type and assigns it. unbind sets the same ten fields back to null, so bind must run
 * before the holder's fields are read.
 */
package com.almevel.klt.feature.attendanceNew.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TimeCardAdapter$TimeCardViewHolder$$ViewBinder<T extends TimeCardAdapter.TimeCardViewHolder> implements ButterKnife.ViewBinder<T> {
    public TimeCardAdapter$TimeCardViewHolder$$ViewBinder() {
    }

    /**
     * findRequiredView fails with a message naming the field when an id is absent, so the inflated
     * row layout must contain every id listed here.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ivStatus = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
        target.tvTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvNote = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'"), R.id.tv_note, "field 'tvNote'");
        target.tvAddress = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
        target.imgRecycler = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.img_recycler, "field 'imgRecycler'"), R.id.img_recycler, "field 'imgRecycler'");
        // viewTimeLine is declared as a plain View, so its lookup needs no cast step.
        target.viewTimeLine = (View)finder.findRequiredView(source, R.id.view_time_line, "field 'viewTimeLine'");
        target.tvStatus = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tv_status_wz = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_status_wz, "field 'tv_status_wz'"), R.id.tv_status_wz, "field 'tv_status_wz'");
        target.tv_status_sb = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_status_sb, "field 'tv_status_sb'"), R.id.tv_status_sb, "field 'tv_status_sb'");
        target.llUpdate = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_update, "field 'llUpdate'"), R.id.ll_update, "field 'llUpdate'");
    }

    /**
     * Clearing the references lets the row's views be released while the holder object lives on;
     * any field read after this is null.
     */
    public void unbind(T target) {
        target.ivStatus = null;
        target.tvTime = null;
        target.tvNote = null;
        target.tvAddress = null;
        target.imgRecycler = null;
        target.viewTimeLine = null;
        target.tvStatus = null;
        target.tv_status_wz = null;
        target.tv_status_sb = null;
        target.llUpdate = null;
    }
}
