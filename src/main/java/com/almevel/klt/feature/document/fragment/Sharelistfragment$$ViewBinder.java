/*
 * Connects Sharelistfragment's view fields to views in an inflated layout and clears them again,
 * following ButterKnife's ViewBinder contract. bind looks up each id in source, casts the view to
 * the field's type and assigns it. unbind sets the same nine fields to null so the fragment keeps
 * no view references afterwards.
 */
package com.almevel.klt.feature.document.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.XViewPager;

public class Sharelistfragment$$ViewBinder<T extends com.almevel.klt.feature.document.fragment.Sharelistfragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source. The quoted field text goes into
    // that error message so the failing binding can be traced.
    view = finder.findRequiredView(source, R.id.iv_myshare, "field 'ivMyshare'");
    target.ivMyshare = (ImageView) finder.castView(view, R.id.iv_myshare, "field 'ivMyshare'");
    view = finder.findRequiredView(source, R.id.tv_myshare, "field 'tvMyshare'");
    target.tvMyshare = (TextView) finder.castView(view, R.id.tv_myshare, "field 'tvMyshare'");
    view = finder.findRequiredView(source, R.id.iv_othershare, "field 'ivOthershare'");
    target.ivOthershare = (ImageView) finder.castView(view, R.id.iv_othershare, "field 'ivOthershare'");
    view = finder.findRequiredView(source, R.id.tv_othershare, "field 'tvOthershare'");
    target.tvOthershare = (TextView) finder.castView(view, R.id.tv_othershare, "field 'tvOthershare'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = (XViewPager) finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.myshare, "field 'myshare'");
    target.myshare = (LinearLayout) finder.castView(view, R.id.myshare, "field 'myshare'");
    view = finder.findRequiredView(source, R.id.othershare, "field 'othershare'");
    target.othershare = (LinearLayout) finder.castView(view, R.id.othershare, "field 'othershare'");
    // The target field is declared as plain View, so no castView step is needed here.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.iv_read, "field 'ivRead'");
    target.ivRead = (ImageView) finder.castView(view, R.id.iv_read, "field 'ivRead'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here, so any field added to bind needs a matching
    // null assignment in this method.
    target.ivMyshare = null;
    target.tvMyshare = null;
    target.ivOthershare = null;
    target.tvOthershare = null;
    target.viewPager = null;
    target.myshare = null;
    target.othershare = null;
    target.view = null;
    target.ivRead = null;
  }
}
