/*
 * Wires the three views of a loop list row into LoopInfoViewHolder's fields and clears them again.
 * bind finds each view by id in source with findRequiredView, which fails the bind when the layout
 * lacks that id, then casts the view to the field's type. unbind sets the same fields back to
 * null, so the holder no longer references those views.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class LoopInfoViewHolder$$ViewBinder<T extends LoopInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_loop_id, "field 'tvLoopId'");
    target.tvLoopId = finder.castView(view, R.id.tv_loop_id, "field 'tvLoopId'");
    view = finder.findRequiredView(source, R.id.tv_loop_name, "field 'tvLoopName'");
    target.tvLoopName = finder.castView(view, R.id.tv_loop_name, "field 'tvLoopName'");
    view = finder.findRequiredView(source, R.id.image_edit_name, "field 'imageEditName'");
    target.imageEditName = finder.castView(view, R.id.image_edit_name, "field 'imageEditName'");
  }

  @Override public void unbind(T target) {
    target.tvLoopId = null;
    target.tvLoopName = null;
    target.imageEditName = null;
  }
}
