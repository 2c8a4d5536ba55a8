/*
 * ButterKnife binder for the power distribution activity: bind finds seven required views by ID
 * and assigns them to the activity's fields, and unbind clears the same fields. Both first
 * delegate to the base activity binder, so views declared there are handled in the same pass.
 */
package com.almevel.klt.feature.power.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class Powerdistribution$$ViewBinder<T extends Powerdistribution> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base activity fields are bound before this screen's own, and unbind below also lets the base
    // class go first.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
    target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
    // The title text view is stored in the field named spinner, and castView converts it to that
    // field's declared type.
    view = finder.findRequiredView(source, R.id.text_title, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.text_title, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.iv_btnsearch, "field 'ivBtnsearch'");
    target.ivBtnsearch = finder.castView(view, R.id.iv_btnsearch, "field 'ivBtnsearch'");
    view = finder.findRequiredView(source, R.id.iv_btnclose, "field 'ivBtnclose'");
    target.ivBtnclose = finder.castView(view, R.id.iv_btnclose, "field 'ivBtnclose'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.relativelayout = finder.castView(view, R.id.relativelayout, "field 'relativelayout'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
  }

  /**
   * Nulls each field bound above, so the activity holds no view references after unbinding.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.ivBtnback = null;
    target.spinner = null;
    target.ivBtnsearch = null;
    target.ivBtnclose = null;
    target.webview = null;
    target.relativelayout = null;
    target.ivNext = null;
  }
}
