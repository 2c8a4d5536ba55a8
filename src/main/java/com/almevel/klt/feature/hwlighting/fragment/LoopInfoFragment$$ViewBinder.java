/*
 * Binds the five title-area views from the loop-info layout to the matching fields of a
 * LoopInfoFragment through ButterKnife, and releases them again. The bind method runs in order: it
 * looks up each view by its id, then casts it to the field's declared type. The unbind method sets
 * the same five fields to null, so the fragment no longer holds those views once it is called.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class LoopInfoFragment$$ViewBinder<T extends com.almevel.klt.feature.hwlighting.fragment.LoopInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local variable is reused for each lookup. findRequiredView fails with a message
    // naming the field when the id is missing from the source, so every one of these views must
    // exist in the layout.
    View view;
    view = finder.findRequiredView(source, R.id.recycler_title, "field 'recyclerTitle'");
    target.recyclerTitle = finder.castView(view, R.id.recycler_title, "field 'recyclerTitle'");
    view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack'");
    target.ibtnBack = finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
    target.layoutTitleBar = finder.castView(view, R.id.layout_title_bar, "field 'layoutTitleBar'");
  }

  /**
   * Clears exactly the fields that bind set. The fragment must not touch these views after this
   * runs, or it will meet nulls.
   */
  @Override
  public void unbind(T target) {
    target.recyclerTitle = null;
    target.ibtnBack = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.layoutTitleBar = null;
  }
}
