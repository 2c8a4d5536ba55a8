/*
 * Binds the thirteen view fields of NoexamineWorkticketHolder to the views of one row layout and
 * clears them again. bind looks up each id in source through the Finder and casts the view to the
 * field's type. unbind sets the same fields back to null so the holder stops referring to those
 * views. Both methods list the same fields, so a field added to the holder has to be added to
 * both.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

/**
 * Butter Knife引入
 */
public class NoexamineWorkticketHolder$$ViewBinder<T extends NoexamineWorkticketHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each line asks the Finder for a required view by id, so a layout without that id makes
        // findRequiredView fail instead of leaving the field null. castView then checks the found
        // view against the declared type, and the quoted field text is what either failure message
        // names.
        target.tvWorkticket = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_workticket, "field 'tvWorkticket'"), R.id.tv_workticket, "field 'tvWorkticket'");
        target.tvStutus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stutus, "field 'tvStutus'"), R.id.tv_stutus, "field 'tvStutus'");
        target.tvQuestiondes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_questiondes, "field 'tvQuestiondes'"), R.id.tv_questiondes, "field 'tvQuestiondes'");
        // The four image slots view1 to view4 are bound as KSimpleDraweeView, matching the four
        // preview positions that the holder fills.
        target.draweeView1 = (KSimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.view1, "field 'draweeView1'"), R.id.view1, "field 'draweeView1'");
        target.draweeView2 = (KSimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.view2, "field 'draweeView2'"), R.id.view2, "field 'draweeView2'");
        target.draweeView3 = (KSimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.view3, "field 'draweeView3'"), R.id.view3, "field 'draweeView3'");
        target.draweeView4 = (KSimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.view4, "field 'draweeView4'"), R.id.view4, "field 'draweeView4'");
        target.linearlayoutImageview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_imageview, "field 'linearlayoutImageview'"), R.id.linearlayout_imageview, "field 'linearlayoutImageview'");
        target.tvPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'"), R.id.tv_person, "field 'tvPerson'");
        target.tvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        // ivFile is a plain ImageView, unlike the four image slots above it.
        target.ivFile = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_file, "field 'ivFile'"), R.id.iv_file, "field 'ivFile'");
        target.tvShenpiperson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shenpiperson, "field 'tvShenpiperson'"), R.id.tv_shenpiperson, "field 'tvShenpiperson'");
        target.tvShenpiTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shenpitime, "field 'tvShenpiTime'"), R.id.tv_shenpitime, "field 'tvShenpiTime'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, in the same order.
        target.tvWorkticket = null;
        target.tvStutus = null;
        target.tvQuestiondes = null;
        target.draweeView1 = null;
        target.draweeView2 = null;
        target.draweeView3 = null;
        target.draweeView4 = null;
        target.linearlayoutImageview = null;
        target.tvPerson = null;
        target.tvTime = null;
        target.ivFile = null;
        target.tvShenpiperson = null;
        target.tvShenpiTime = null;
    }
}
