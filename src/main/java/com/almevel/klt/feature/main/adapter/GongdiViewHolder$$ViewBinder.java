/*
 * Binds the eight @Bind fields of GongdiViewHolder to views in one row, and releases them.
 * ButterKnife.bind(this, itemView) in the holder's constructor calls bind, which finds each view
 * by id under source with findRequiredView and casts it to the field's declared type. A row layout
 * missing any of these ids fails the bind rather than leaving a null field. Fields are assigned
 * directly, so their names must match the holder's fields exactly. The quoted name only labels
 * error messages.
 */
package com.almevel.klt.feature.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.roundprogressbar.RoundProgressBar;

public class GongdiViewHolder$$ViewBinder<T extends GongdiViewHolder> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvProjectName = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_project_name, "field 'tvProjectName'"), R.id.tv_project_name, "field 'tvProjectName'");
        target.tvFuzeren = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_fuzeren, "field 'tvFuzeren'"), R.id.tv_fuzeren, "field 'tvFuzeren'");
        target.tvAnquanyuan = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_anquanyuan, "field 'tvAnquanyuan'"), R.id.tv_anquanyuan, "field 'tvAnquanyuan'");
        target.ivCalling = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_calling, "field 'ivCalling'"), R.id.iv_calling, "field 'ivCalling'");
        target.rpdProgress = (RoundProgressBar) finder.castView((View)finder.findRequiredView(source, R.id.rpd_progress, "field 'rpdProgress'"), R.id.rpd_progress, "field 'rpdProgress'");
        target.ivFinish = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_finish, "field 'ivFinish'"), R.id.iv_finish, "field 'ivFinish'");
        target.rlItemRoot = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot'"), R.id.rl_item_root, "field 'rlItemRoot'");
        target.tv_status = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
    }

    /**
     * Sets back to null the same eight fields that bind filled, so the holder drops its references
     * to the row's views. They must be bound again before use.
     */
    @Override
    public void unbind(T target) {
        target.tvProjectName = null;
        target.tvFuzeren = null;
        target.tvAnquanyuan = null;
        target.ivCalling = null;
        target.rpdProgress = null;
        target.ivFinish = null;
        target.rlItemRoot = null;
        target.tv_status = null;
    }
}
