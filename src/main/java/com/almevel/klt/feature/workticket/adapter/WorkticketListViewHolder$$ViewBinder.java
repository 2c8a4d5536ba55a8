/*
 * Fills the view fields of a WorkticketListViewHolder from its row layout and clears them again.
 * bind looks up each of the fifteen ids in the source view through the ButterKnife Finder, casts
 * the match to the field's declared type and stores it on the target. unbind nulls the same
 * fifteen fields. bind must run before the holder touches any of these fields, and after unbind
 * every one of them is null.
 */
package com.almevel.klt.feature.workticket.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * Typed to the holder so the assignments below can reach its package-private fields from the same
 * package.
 */
public class WorkticketListViewHolder$$ViewBinder<T extends com.almevel.klt.feature.workticket.adapter.WorkticketListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines first requires the view with that id, failing with the quoted field name
    // in its message if the layout lacks it, then casts it to the field's type.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.layout_date, "field 'layoutDate'");
    target.layoutDate = finder.castView(view, R.id.layout_date, "field 'layoutDate'");
    view = finder.findRequiredView(source, R.id.tv_workticket, "field 'tvWorkticket'");
    target.tvWorkticket = finder.castView(view, R.id.tv_workticket, "field 'tvWorkticket'");
    view = finder.findRequiredView(source, R.id.tv_stutus, "field 'tvStutus'");
    target.tvStutus = finder.castView(view, R.id.tv_stutus, "field 'tvStutus'");
    view = finder.findRequiredView(source, R.id.tv_questiondes, "field 'tvQuestiondes'");
    target.tvQuestiondes = finder.castView(view, R.id.tv_questiondes, "field 'tvQuestiondes'");
    // Ids view1 to view4 fill the four thumbnail fields in order, matching the image indexes 0 to
    // 3 that the holder reports on click.
    view = finder.findRequiredView(source, R.id.view1, "field 'draweeView1'");
    target.draweeView1 = finder.castView(view, R.id.view1, "field 'draweeView1'");
    view = finder.findRequiredView(source, R.id.view2, "field 'draweeView2'");
    target.draweeView2 = finder.castView(view, R.id.view2, "field 'draweeView2'");
    view = finder.findRequiredView(source, R.id.view3, "field 'draweeView3'");
    target.draweeView3 = finder.castView(view, R.id.view3, "field 'draweeView3'");
    view = finder.findRequiredView(source, R.id.view4, "field 'draweeView4'");
    target.draweeView4 = finder.castView(view, R.id.view4, "field 'draweeView4'");
    view = finder.findRequiredView(source, R.id.linearlayout_imageview, "field 'linearlayoutImageview'");
    target.linearlayoutImageview = finder.castView(view, R.id.linearlayout_imageview, "field 'linearlayoutImageview'");
    view = finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'");
    target.tvPerson = finder.castView(view, R.id.tv_person, "field 'tvPerson'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_file, "field 'ivFile'");
    target.ivFile = finder.castView(view, R.id.iv_file, "field 'ivFile'");
    view = finder.findRequiredView(source, R.id.tv_shenpiperson, "field 'tvShenpiperson'");
    target.tvShenpiperson = finder.castView(view, R.id.tv_shenpiperson, "field 'tvShenpiperson'");
    view = finder.findRequiredView(source, R.id.tv_shenpitime, "field 'tvShenpiTime'");
    target.tvShenpiTime = finder.castView(view, R.id.tv_shenpitime, "field 'tvShenpiTime'");
  }

  /**
   * Drops the holder's references to the row's views; the view objects themselves are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.tvDate = null;
    target.layoutDate = null;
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
