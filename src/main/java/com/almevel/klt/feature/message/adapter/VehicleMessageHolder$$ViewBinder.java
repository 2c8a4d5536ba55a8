/*
 * Connects VehicleMessageHolder's view fields to its row layout: bind looks up each id under
 * source and stores the cast view in the holder, and unbind clears the same seven fields.
 */
package com.almevel.klt.feature.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * ButterKnife bind/unbind class for VehicleMessageHolder
 */
public class VehicleMessageHolder$$ViewBinder<T extends VehicleMessageHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error naming the field when the layout lacks an id, and
     * castView fails likewise on a view of the wrong class, so a layout edit must keep all seven
     * ids and their view classes.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.tvType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
        target.ivType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_type, "field 'ivType'"), R.id.iv_type, "field 'ivType'");
        target.relativelayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'"), R.id.relativelayout, "field 'relativelayout'");
        target.tvDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvMsgType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_msg_type, "field 'tvMsgType'"), R.id.tv_msg_type, "field 'tvMsgType'");
        target.rlAll = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'"), R.id.rl_all, "field 'rlAll'");
    }

    /**
     * Dropping the references lets the row views be freed while the holder object itself lives on.
     */
    @Override public void unbind(T target) {
        target.tvType = null;
        target.ivType = null;
        target.relativelayout = null;
        target.tvDetail = null;
        target.tvTime = null;
        target.tvMsgType = null;
        target.rlAll = null;
    }
}
