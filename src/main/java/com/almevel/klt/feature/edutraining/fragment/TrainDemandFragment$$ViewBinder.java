/*
 * Connects TrainDemandFragment's five view fields to the views in its inflated layout and clears
 * them again. bind looks each view up by resource id and casts it to the field's type, and unbind
 * nulls the same fields so the fragment keeps no view references after teardown.
 */
package com.almevel.klt.feature.edutraining.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.PinnedHeaderExpandableListView;
import com.almevel.klt.widget.talkEdittext.LimitEditText;

public class TrainDemandFragment$$ViewBinder<T extends TrainDemandFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each lookup uses findRequiredView, so a missing id makes binding fail with the quoted field
    // name in the message instead of leaving the field null; castView then checks that the found
    // view has the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.explistview, "field 'explistview'");
    target.explistview = (PinnedHeaderExpandableListView) finder.castView(view, R.id.explistview, "field 'explistview'");
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'mEdittext'");
    target.mEdittext = (LimitEditText) finder.castView(view, R.id.tv_search_time, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'ivCancleSearch'");
    target.ivCancleSearch = (ImageView) finder.castView(view, R.id.iv_cancle_search, "field 'ivCancleSearch'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh'");
    target.iv_refresh = (ImageView) finder.castView(view, R.id.iv_refresh, "field 'iv_refresh'");
  }

  @Override
  public void unbind(T target) {
    target.explistview = null;
    target.mEdittext = null;
    target.ivCancleSearch = null;
    target.llSearch = null;
    target.iv_refresh = null;
  }
}
