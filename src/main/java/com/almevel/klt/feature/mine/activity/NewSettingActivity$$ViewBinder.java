/*
 * Binds the setting screen's views onto the activity's fields and clears them again on unbind.
 * bind looks up each required view in source, casts it into the matching field, and gives the
 * clean-cache row a click listener that forwards to the activity's onClick; unbind mirrors it by
 * nulling the same five fields.
 */
package com.almevel.klt.feature.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;

// Generated code from Butter Knife. Do not modify!
public class NewSettingActivity$$ViewBinder<T extends com.almevel.klt.feature.mine.activity.NewSettingActivity> extends com.almevel.klt.base.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields it owns are set before this screen's own views are
    // looked up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.cb_messagefree, "field 'cb_messagefree'");
    target.cb_messagefree = finder.castView(view, R.id.cb_messagefree, "field 'cb_messagefree'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    view = finder.findRequiredView(source, R.id.layout_clean_cache, "field 'layoutCleanCache' and method 'onClick'");
    target.layoutCleanCache = finder.castView(view, R.id.layout_clean_cache, "field 'layoutCleanCache'");
    // The debouncing listener ignores rapid repeat taps, so a quick double tap starts one cache
    // clear rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The base unbind has already run; these lines drop the activity's own references to the five
    // views bound above.
    target.checkBox = null;
    target.cb_messagefree = null;
    target.btnExit = null;
    target.layoutCleanCache = null;
    target.tvCacheSize = null;
  }
}
