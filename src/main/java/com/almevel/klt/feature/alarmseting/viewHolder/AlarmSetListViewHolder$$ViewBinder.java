/*
 * Binds the five views of an alarm-setting list row into AlarmSetListViewHolder, three TextViews
 * and two ImageViews, each cast to its field's type. unbind clears the same fields again.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class AlarmSetListViewHolder$$ViewBinder<T extends com.almevel.klt.feature.alarmseting.viewHolder.AlarmSetListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required by its id before the cast. A layout missing any of these
   * ids therefore stops binding with an error that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_num_tv, "field 'idNumTv'");
    target.idNumTv = (TextView) finder.castView(view, R.id.id_num_tv, "field 'idNumTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.alarm_type_tv, "field 'alarmTypeTv'");
    target.alarmTypeTv = (TextView) finder.castView(view, R.id.alarm_type_tv, "field 'alarmTypeTv'");
    view = finder.findRequiredView(source, R.id.edit_iv, "field 'editIv'");
    target.editIv = (ImageView) finder.castView(view, R.id.edit_iv, "field 'editIv'");
    view = finder.findRequiredView(source, R.id.delete_iv, "field 'deleteIv'");
    target.deleteIv = (ImageView) finder.castView(view, R.id.delete_iv, "field 'deleteIv'");
  }

  /**
   * Clears the same five fields that bind set, one for one.
   */
  @Override public void unbind(T target) {
    target.idNumTv = null;
    target.nameTv = null;
    target.alarmTypeTv = null;
    target.editIv = null;
    target.deleteIv = null;
  }
}
