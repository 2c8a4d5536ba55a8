/*
 * Wires the six view fields of AlarmPresionSelectViewHolder to views found inside a source view,
 * and clears them again. bind looks up each view by its resource id and casts it to the field's
 * declared type. unbind sets every one of those fields back to null, so the holder no longer keeps
 * references to the row's views.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class AlarmPresionSelectViewHolder$$ViewBinder<T extends com.almevel.klt.feature.alarmseting.viewHolder.AlarmPresionSelectViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout without one of these ids fails here
   * instead of leaving a null field. The quoted field name only labels that failure and any failed
   * cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
    target.ibtnIscheck = (ImageButton) finder.castView(view, R.id.ibtn_ischeck, "field 'ibtnIscheck'");
    view = finder.findRequiredView(source, R.id.my_header, "field 'myHeader'");
    target.myHeader = (KSimpleDraweeView) finder.castView(view, R.id.my_header, "field 'myHeader'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_zhiwei, "field 'tvZhiwei'");
    target.tvZhiwei = (TextView) finder.castView(view, R.id.tv_zhiwei, "field 'tvZhiwei'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.rl_item_root, "field 'rlItemRoot'");
    target.rlItemRoot = (RelativeLayout) finder.castView(view, R.id.rl_item_root, "field 'rlItemRoot'");
  }

  /**
   * Nulls exactly the six fields that bind assigned. After this, the holder's view fields must not
   * be touched until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ibtnIscheck = null;
    target.myHeader = null;
    target.userName = null;
    target.tvZhiwei = null;
    target.tvPhone = null;
    target.rlItemRoot = null;
  }
}
