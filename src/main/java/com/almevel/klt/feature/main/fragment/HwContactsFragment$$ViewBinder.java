/*
 * Connects the contacts fragment's fields to views in its inflated layout, and later releases
 * them. bind looks up ten views by resource id from the given source, casts each one to its
 * field's type and stores it on the target. unbind clears the same ten fields. bind has to run
 * before the fragment touches any of these fields.
 */
package com.almevel.klt.feature.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class HwContactsFragment$$ViewBinder<T extends com.almevel.klt.feature.main.fragment.HwContactsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the source, ButterKnife fails with an error
   * that names the field in the description string. The cast follows the field's declared type, so
   * a layout view of a different class fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_main, "field 'rvMain'");
    target.rvMain = finder.castView(view, R.id.rv_main, "field 'rvMain'");
    view = finder.findRequiredView(source, R.id.iv_main, "field 'ivMain'");
    target.ivMain = finder.castView(view, R.id.iv_main, "field 'ivMain'");
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'tvSearchTime'");
    target.tvSearchTime = finder.castView(view, R.id.tv_search_time, "field 'tvSearchTime'");
    view = finder.findRequiredView(source, R.id.serach_rl_id, "field 'serachRlId'");
    target.serachRlId = finder.castView(view, R.id.serach_rl_id, "field 'serachRlId'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.tianjia_iv_id, "field 'tianjiaIvId'");
    target.tianjiaIvId = finder.castView(view, R.id.tianjia_iv_id, "field 'tianjiaIvId'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_titlebar, "field 'flTitlebar'");
    target.flTitlebar = finder.castView(view, R.id.fl_titlebar, "field 'flTitlebar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Clears every field that bind set, so the fragment keeps no references to a view hierarchy that
   * has been torn down.
   */
  @Override public void unbind(T target) {
    target.rvMain = null;
    target.ivMain = null;
    target.tvIndex = null;
    target.tvSearchTime = null;
    target.serachRlId = null;
    target.llSearch = null;
    target.tianjiaIvId = null;
    target.tvTitle = null;
    target.flTitlebar = null;
    target.refreshLayout = null;
  }
}
