/*
 * Binds the three search-bar views of SafetyaccidentListActivity by their layout ids after the
 * base activity's own bindings. unbind clears them again.
 */
package com.almevel.klt.feature.safeaccident.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class SafetyaccidentListActivity$$ViewBinder<T extends SafetyaccidentListActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // findRequiredView fails at bind time if the id is missing from the layout, so all three views
    // must exist in activity_safty_list.
    target.ll_search = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'll_search'"), R.id.ll_search, "field 'll_search'");
    target.tv_search_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_time, "field 'tv_search_time'"), R.id.tv_search_time, "field 'tv_search_time'");
    target.iv_cancle_search = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'"), R.id.iv_cancle_search, "field 'iv_cancle_search'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields after the base unbind so the activity holds no view references once
    // unbound.
    super.unbind(target);
    target.ll_search = null;
    target.tv_search_time = null;
    target.iv_cancle_search = null;
  }
}
