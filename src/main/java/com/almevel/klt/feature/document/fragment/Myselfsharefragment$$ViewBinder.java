/*
 * Copies view references from the inflated layout into the fragment's fields, and clears them
 * again. bind finds each id through ButterKnife's finder, which fails if a required view is
 * missing. castView converts the found view to the field's type, and the quoted field name is used
 * in the error message. unbind nulls the same eight fields, so the fragment keeps no views after
 * its layout is released.
 */
package com.almevel.klt.feature.document.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class Myselfsharefragment$$ViewBinder<T extends Myselfsharefragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.swipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.ivEmpty = finder.castView((View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'"), R.id.iv_empty, "field 'ivEmpty'");
    target.tvEmpty = finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
    target.tvProgress = finder.castView((View) finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'"), R.id.tv_progress, "field 'tvProgress'");
    target.layoutProgress = finder.castView((View) finder.findRequiredView(source, R.id.layout_progress, "field 'layoutProgress'"), R.id.layout_progress, "field 'layoutProgress'");
    target.layouthead = finder.castView((View) finder.findRequiredView(source, R.id.layout_head, "field 'layouthead'"), R.id.layout_head, "field 'layouthead'");
    // viewline is declared as a plain View, so the found view is assigned without going through
    // castView.
    target.viewline = (View) finder.findRequiredView(source, R.id.view, "field 'viewline'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here; a view field added to bind must also be nulled in
    // this method.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.layouthead = null;
    target.viewline = null;
  }
}
