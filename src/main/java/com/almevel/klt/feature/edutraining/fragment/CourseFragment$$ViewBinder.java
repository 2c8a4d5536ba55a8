/*
 * Copies the fragment's five annotated view fields out of its inflated layout: bind looks up each
 * view by id through the finder, casts it to the field's type and assigns it, and unbind sets the
 * same fields back to null so the fragment keeps no view references.
 */
package com.almevel.klt.feature.edutraining.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails when the id is absent; the quoted text names the field in that
    // failure. The tv_search_time view is stored in mEdittext.
    view = finder.findRequiredView(source, R.id.iv_btnback, "field 'ivBtnback'");
    target.ivBtnback = finder.castView(view, R.id.iv_btnback, "field 'ivBtnback'");
    view = finder.findRequiredView(source, R.id.iv_btnhelp, "field 'ivBtnhelp'");
    target.ivBtnhelp = finder.castView(view, R.id.iv_btnhelp, "field 'ivBtnhelp'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view = finder.findRequiredView(source, R.id.tv_search_time, "field 'mEdittext'");
    target.mEdittext = finder.castView(view, R.id.tv_search_time, "field 'mEdittext'");
    view = finder.findRequiredView(source, R.id.iv_cancle_search, "field 'iv_cancle_search'");
    target.iv_cancle_search = finder.castView(view, R.id.iv_cancle_search, "field 'iv_cancle_search'");
  }

  @Override public void unbind(T target) {
    target.ivBtnback = null;
    target.ivBtnhelp = null;
    target.ll_search = null;
    target.mEdittext = null;
    target.iv_cancle_search = null;
  }
}
