/*
 * Binds PhotoViewActivity's viewPager field to the R.id.viewPager view after the base binder has
 * bound its own fields, and clears the field again in unbind.
 */
package com.almevel.klt.feature.photoview;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.XViewPager;

public class PhotoViewActivity$$ViewBinder<T extends PhotoViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no R.id.viewPager, so a missing pager fails at
    // bind time instead of later.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
  }
}
