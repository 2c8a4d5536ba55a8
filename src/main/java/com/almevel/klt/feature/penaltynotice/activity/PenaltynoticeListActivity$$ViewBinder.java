/*
 * Binds and releases the list activity's search-bar views. bind first lets the base binder attach
 * the inherited views, then looks up each required view by id and casts it into the matching
 * field. unbind clears the base fields and then sets these three references to null.
 */
package com.almevel.klt.feature.penaltynotice.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class PenaltynoticeListActivity$$ViewBinder<T extends PenaltynoticeListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id, so a renamed or removed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'tv_search_time'");
    target.tv_search_time = finder.castView(view, R.id.tv_search_time, "field 'tv_search_time'");
    view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    target.iv_cancle_search = finder.castView(view, R.id.iv_cancle_search, "field 'iv_cancle_search'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ll_search = null;
    target.tv_search_time = null;
    target.iv_cancle_search = null;
  }
}
