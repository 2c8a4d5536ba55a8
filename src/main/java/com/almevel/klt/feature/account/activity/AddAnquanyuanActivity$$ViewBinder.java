/*
 * Binds the add-member screen's views for ButterKnife and routes taps on the submit view to the
 * activity's onClick. bind first lets the base binder run, then looks up four required views by id
 * and casts them into the target's fields. unbind runs the base unbind and then clears those same
 * four fields, so the activity must not read them after unbinding.
 */
package com.almevel.klt.feature.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class AddAnquanyuanActivity$$ViewBinder<T extends AddAnquanyuanActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.mEtAnquanyuan = finder.castView((View) finder.findRequiredView(source, R.id.et_anquanyuan, "field 'mEtAnquanyuan'"), R.id.et_anquanyuan, "field 'mEtAnquanyuan'");
    target.mEtPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'"), R.id.et_phone, "field 'mEtPhone'");
    target.textView = finder.castView((View) finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
    target.layout = finder.castView((View) finder.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // ButterKnife's debouncing listener ignores clicks that follow too closely, so one quick
    // double tap does not start two submissions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEtAnquanyuan = null;
    target.mEtPhone = null;
    target.textView = null;
    target.layout = null;
  }
}
