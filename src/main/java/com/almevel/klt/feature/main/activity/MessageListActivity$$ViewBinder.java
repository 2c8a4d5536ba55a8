/*
 * Wires the message list screen's views into MessageListActivity and releases them again. bind
 * first lets the BaseActivity binder do its part, then looks up each required view by id in source
 * and casts it into the matching field. unbind calls the parent and then nulls the same ten
 * fields. bind has to run before the activity touches any of these fields, and unbind mirrors it
 * field for field.
 */
package com.almevel.klt.feature.main.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class MessageListActivity$$ViewBinder<T extends com.almevel.klt.feature.main.activity.MessageListActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is missing from the
   * inflated layout, so every id listed here must exist there. castView then converts the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tvBianji'");
    target.tvBianji = finder.castView(view, R.id.tv_bianji, "field 'tvBianji'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.ll_select_bar, "field 'llSelectBar'");
    target.llSelectBar = finder.castView(view, R.id.ll_select_bar, "field 'llSelectBar'");
    view = finder.findRequiredView(source, R.id.rs_refresh, "field 'rsRefresh'");
    target.rsRefresh = finder.castView(view, R.id.rs_refresh, "field 'rsRefresh'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references stops the activity from holding views after it is unbound, so a field
    // added to bind needs a matching line here.
    target.ivBack = null;
    target.tvBianji = null;
    target.tvTitle = null;
    target.recycler = null;
    target.tvAll = null;
    target.tvSign = null;
    target.tvDelete = null;
    target.llSelectBar = null;
    target.rsRefresh = null;
    target.rlEmpty = null;
  }
}
