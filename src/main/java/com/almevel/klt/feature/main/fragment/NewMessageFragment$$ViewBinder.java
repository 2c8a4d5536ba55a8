/*
 * Fills the four view fields of NewMessageFragment from its inflated layout and clears them again;
 * bind must run before the fragment touches those fields, and after unbind they are null.
 */
package com.almevel.klt.feature.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;

public class NewMessageFragment$$ViewBinder<T extends NewMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id as required, so a layout that lacks one fails here, and is then
   * cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
    target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
    view = finder.findRequiredView(source, R.id.rs_refresh, "field 'rsRefresh'");
    target.rsRefresh = finder.castView(view, R.id.rs_refresh, "field 'rsRefresh'");
  }

  /**
   * Because these fields are nulled, the fragment null-checks rsRefresh and rlEmpty in callbacks
   * that may arrive late.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.tvBianji = null;
    target.rlEmpty = null;
    target.rsRefresh = null;
  }
}
