/*
 * Binds and clears the single name TextView of AlarmProjectSelectAdapter's ViewHolder. bind finds
 * R.id.name_tv as a required view and casts it to TextView, and unbind sets that field back to
 * null.
 */
package com.almevel.klt.feature.alarmseting.viewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class AlarmProjectSelectAdapter$ViewHolder$$ViewBinder<T extends com.almevel.klt.feature.alarmseting.viewHolder.AlarmProjectSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = (TextView) finder.castView(view, R.id.name_tv, "field 'nameTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
  }
}
