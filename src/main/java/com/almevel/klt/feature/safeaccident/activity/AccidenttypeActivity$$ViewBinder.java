/*
 * Binds the explistview field of AccidenttypeActivity after the base binder has handled the
 * inherited fields, and clears it again on unbind.
 */
package com.almevel.klt.feature.safeaccident.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.PinnedHeaderExpandableListView;

public class AccidenttypeActivity$$ViewBinder<T extends AccidenttypeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field if the layout lacks this id, so the
    // layout must contain explistview.
    view = finder.findRequiredView(source, R.id.explistview, "field 'explistview'");
    target.explistview = (PinnedHeaderExpandableListView) finder.castView(view, R.id.explistview, "field 'explistview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.explistview = null;
  }
}
