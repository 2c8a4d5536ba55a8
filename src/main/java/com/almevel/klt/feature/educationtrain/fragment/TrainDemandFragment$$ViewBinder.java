/*
 * Connects TrainDemandFragment's six annotated view fields to views in its layout and releases
 * them again. bind looks up each id through the Finder from the given source, requires the view to
 * exist, and casts it to the field's type. The quoted string names the field in the Finder's error
 * message. unbind sets the same six fields to null so the fragment no longer holds those views.
 */
package com.almevel.klt.feature.educationtrain.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TrainDemandFragment$$ViewBinder<T extends TrainDemandFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explistview, "field 'explistview'");
    target.explistview = finder.castView(view, R.id.explistview, "field 'explistview'");
    // The tv_search_time id fills the mEdittext field, so the description string follows the field
    // name rather than the id.
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.tv_search_time, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'ivCancleSearch'");
    target.ivCancleSearch = finder.castView(view, R.id.iv_cancle_search, "field 'ivCancleSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'");
    target.iv_refresh = finder.castView(view, R.id.iv_refresh, "field 'iv_refresh'");
    view = finder.findRequiredView(source, R.id.tv_search_tip, "field 'tvSearchTip'");
    target.tvSearchTip = finder.castView(view, R.id.tv_search_tip, "field 'tvSearchTip'");
  }

  @Override
  public void unbind(T target) {
    target.explistview = null;
    target.mEdittext = null;
    target.ivCancleSearch = null;
    target.llSearch = null;
    target.iv_refresh = null;
    target.tvSearchTip = null;
  }
}
