/*
 * Binds six views from a MessageFragment's layout into its fields, and unbind nulls the same six.
 * It attaches no click listeners; MessageFragment wires its own clicks through RxView after
 * binding. Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind
 * time rather than leaving a field null.
 */
package com.almevel.klt.feature.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class MessageFragment$$ViewBinder<T extends MessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
    target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ibtn_more, "field 'ibtnMore'");
    target.ibtnMore = finder.castView(view, R.id.ibtn_more, "field 'ibtnMore'");
    view = finder.findRequiredView(source, R.id.fl_titlebar, "field 'flTitlebar'");
    target.flTitlebar = finder.castView(view, R.id.fl_titlebar, "field 'flTitlebar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvBianji = null;
    target.tvTitle = null;
    target.ibtnMore = null;
    target.flTitlebar = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
