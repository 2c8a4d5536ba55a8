/*
 * Binds EditMessageActivity's list, its select-all, mark-read and delete text views, and its
 * empty-state image to the target's fields. The BaseActivity binder runs first for the inherited
 * fields. unbind clears the same fields after the parent has cleared its own.
 */
package com.almevel.klt.feature.message.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class EditMessageActivity$$ViewBinder<T extends EditMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first, so BaseActivity's inherited fields are set before this
    // class's own lookups.
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the field's name if the layout lacks the id, so renaming an id means
    // updating this binder too.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel'");
    target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
    view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
    target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
  }

  @Override public void unbind(T target) {
    // Parent fields are cleared as well, so the whole activity hierarchy drops its view
    // references.
    super.unbind(target);

    target.recyclerView = null;
    target.tvAll = null;
    target.tvStatus = null;
    target.tvDel = null;
    target.iv_empty = null;
  }
}
