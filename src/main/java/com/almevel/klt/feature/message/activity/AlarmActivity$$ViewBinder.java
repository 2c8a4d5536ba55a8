/*
 * Wires AlarmActivity to its layout. bind looks up the three text views by id into the target's
 * fields. It also attaches click listeners on the no and yes views that forward to target.onClick.
 * unbind clears only the three field references.
 */
package com.almevel.klt.feature.message.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class AlarmActivity$$ViewBinder<T extends AlarmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // layout ids and fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_site, "field 'mTvSite'");
    target.mTvSite = finder.castView(view, R.id.tv_site, "field 'mTvSite'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.no, "method 'onClick'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.yes, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  // The click listeners stay attached to their views; only the field references are released here.
  @Override public void unbind(T target) {
    target.mTvSite = null;
    target.mTvTime = null;
    target.mTvDetail = null;
  }
}
