/*
 * Binds the four view fields of a HomeFragment to the views with matching ids, and clears them
 * again when the binding is released.
 */
package com.almevel.klt.feature.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.zhouwei.mzbanner.MZBannerView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, so a missing id fails the bind. The quoted
   * field name only labels the failure message. castView then casts the found view to the field's
   * declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mz_banner, "field 'mz_banner'");
    target.mz_banner = finder.castView(view, R.id.mz_banner, "field 'mz_banner'");
    view = finder.findRequiredView(source, R.id.recycler_module, "field 'recyclerModule'");
    target.recyclerModule = finder.castView(view, R.id.recycler_module, "field 'recyclerModule'");
    view = finder.findRequiredView(source, R.id.view_msg, "field 'view_msg'");
    target.view_msg = finder.castView(view, R.id.view_msg, "field 'view_msg'");
    view = finder.findRequiredView(source, R.id.rl_moduletitle, "field 'rl_moduletitle'");
    target.rl_moduletitle = finder.castView(view, R.id.rl_moduletitle, "field 'rl_moduletitle'");
  }

  /**
   * Nulls every bound field, so any later callback that reads them, such as the message listener,
   * must check for null first.
   */
  @Override public void unbind(T target) {
    target.mz_banner = null;
    target.recyclerModule = null;
    target.view_msg = null;
    target.rl_moduletitle = null;
  }
}
