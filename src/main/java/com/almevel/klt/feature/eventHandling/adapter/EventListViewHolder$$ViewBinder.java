/*
 * Binds EventListViewHolder's nine view fields to the item layout. bind finds each id with
 * findRequiredView, which throws if the view is missing from source, casts it to the field's type
 * and assigns it. unbind sets the same nine fields back to null. EventListViewHolder's constructor
 * triggers this through ButterKnife.bind.
 */
package com.almevel.klt.feature.eventHandling.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

/**
 * The quoted field descriptions only appear in the error messages that ButterKnife throws when a
 * lookup or cast fails.
 */
public class EventListViewHolder$$ViewBinder<T extends com.almevel.klt.feature.eventHandling.adapter.EventListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local variable is reused for each lookup before it is cast into its field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = (View) finder.findRequiredView(source, R.id.tv_label_level, "field 'tvLabelLevel'");
    target.tvLabelLevel = (TextView) finder.castView(view, R.id.tv_label_level, "field 'tvLabelLevel'");
    view = (View) finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = (TextView) finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = (View) finder.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
    // viewDivider1 is declared as a plain View, so no cast is needed.
    target.viewDivider1 = view;
    view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_msg_type, "field 'tvMsgType'");
    target.tvMsgType = (TextView) finder.castView(view, R.id.tv_msg_type, "field 'tvMsgType'");
    view = (View) finder.findRequiredView(source, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
    target.ibtnIscheck = (CheckBox) finder.castView(view, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here. A new @Bind field in the holder needs a line
    // both here and in bind.
    target.ivImage = null;
    target.tvLabelLevel = null;
    target.tvLevel = null;
    target.viewDivider1 = null;
    target.tvLocation = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvMsgType = null;
    target.ibtnIscheck = null;
  }
}
