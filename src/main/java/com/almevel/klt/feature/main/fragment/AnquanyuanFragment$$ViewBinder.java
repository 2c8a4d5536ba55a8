/*
 * Connects an AnquanyuanFragment to its layout. bind looks up each required view by resource id
 * through the Finder, casts it into the matching fragment field, and puts a debounced click
 * listener on the iv_add view that calls the fragment's onClick. unbind nulls the same eight
 * fields so the fragment keeps no view references. Every field that bind sets is cleared again by
 * unbind, so the two must stay in step when a field is added or removed.
 */
package com.almevel.klt.feature.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;

public class AnquanyuanFragment$$ViewBinder<T extends com.almevel.klt.feature.main.fragment.AnquanyuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here with the quoted
    // field description instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.ll_person, "field 'll_person'");
    target.ll_person = finder.castView(view, R.id.ll_person, "field 'll_person'");
    view = finder.findRequiredView(source, R.id.tv_person1, "field 'tv_person1'");
    target.tv_person1 = finder.castView(view, R.id.tv_person1, "field 'tv_person1'");
    view = finder.findRequiredView(source, R.id.tv_person2, "field 'tv_person2'");
    target.tv_person2 = finder.castView(view, R.id.tv_person2, "field 'tv_person2'");
    view = finder.findRequiredView(source, R.id.tv_person3, "field 'tv_person3'");
    target.tv_person3 = finder.castView(view, R.id.tv_person3, "field 'tv_person3'");
    view = finder.findRequiredView(source, R.id.tv_living, "field 'tv_living'");
    target.tv_living = finder.castView(view, R.id.tv_living, "field 'tv_living'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // The view found for iv_add serves both the mIvAdd field and the click handler, so the
    // listener sits on that same view object.
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onClick'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    // Repeat taps that arrive before the debounce resets are dropped, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // After this the fields stay null until the next bind.
    target.ll_person = null;
    target.tv_person1 = null;
    target.tv_person2 = null;
    target.tv_person3 = null;
    target.tv_living = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mIvAdd = null;
  }
}
