package com.almevel.klt.feature.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends com.almevel.klt.feature.main.activity.MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rl_root_view, "field 'rlRootView'");
    target.rlRootView = finder.castView(view, R.id.rl_root_view, "field 'rlRootView'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome'");
    target.tvTabHome = finder.castView(view, R.id.tv_tab_home, "field 'tvTabHome'");
    view = finder.findRequiredView(source, R.id.tv_tab_message, "field 'tvTabMessage'");
    target.tvTabMessage = finder.castView(view, R.id.tv_tab_message, "field 'tvTabMessage'");
    view = finder.findRequiredView(source, R.id.tv_tab_more, "field 'tvTabMore'");
    target.tvTabMore = finder.castView(view, R.id.tv_tab_more, "field 'tvTabMore'");
    view = finder.findRequiredView(source, R.id.tv_tab_contacts, "field 'tvTabContacts'");
    target.tvTabContacts = finder.castView(view, R.id.tv_tab_contacts, "field 'tvTabContacts'");
    view = finder.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine'");
    target.tvTabMine = finder.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.rlRootView = null;
    target.viewPager = null;
    target.tvTabHome = null;
    target.tvTabMessage = null;
    target.tvTabMore = null;
    target.tvTabContacts = null;
    target.tvTabMine = null;
  }
}
