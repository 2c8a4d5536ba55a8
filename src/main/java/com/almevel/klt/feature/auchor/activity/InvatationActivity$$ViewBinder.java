/*
 * Binds eight views of InvatationActivity, its name, join-text, accept and refuse labels and
 * user-list row, by resource id into its package-visible fields, on top of whatever the base
 * activity binder sets. unbind nulls the same eight fields after the parent clears its own.
 */
package com.almevel.klt.feature.auchor.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class InvatationActivity$$ViewBinder<T extends InvatationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the base activity's views are in place before these are
    // assigned.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an exception that carries the quoted field description when the
    // layout lacks this id, and castView does the same when the view is of the wrong type.
    view = finder.findRequiredView(source, R.id.tv_person1, "field 'mTvPerson1'");
    target.mTvPerson1 = (TextView) finder.castView(view, R.id.tv_person1, "field 'mTvPerson1'");
    view = finder.findRequiredView(source, R.id.tv_jointext, "field 'mTvJointext'");
    target.mTvJointext = (TextView) finder.castView(view, R.id.tv_jointext, "field 'mTvJointext'");
    view = finder.findRequiredView(source, R.id.tv_person2, "field 'mTvPerson2'");
    target.mTvPerson2 = (TextView) finder.castView(view, R.id.tv_person2, "field 'mTvPerson2'");
    view = finder.findRequiredView(source, R.id.tv_person3, "field 'mTvPerson3'");
    target.mTvPerson3 = (TextView) finder.castView(view, R.id.tv_person3, "field 'mTvPerson3'");
    view = finder.findRequiredView(source, R.id.tv_person4, "field 'mTvPerson4'");
    target.mTvPerson4 = (TextView) finder.castView(view, R.id.tv_person4, "field 'mTvPerson4'");
    view = finder.findRequiredView(source, R.id.tv_accept, "field 'mTvAccept'");
    target.mTvAccept = (TextView) finder.castView(view, R.id.tv_accept, "field 'mTvAccept'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse'");
    target.mTvRefuse = (TextView) finder.castView(view, R.id.tv_refuse, "field 'mTvRefuse'");
    view = finder.findRequiredView(source, R.id.ll_userlist, "field 'll_userlist'");
    target.ll_userlist = (LinearLayout) finder.castView(view, R.id.ll_userlist, "field 'll_userlist'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields after the parent unbinds lets the destroyed activity's views be
    // collected.
    super.unbind(target);

    target.mTvPerson1 = null;
    target.mTvJointext = null;
    target.mTvPerson2 = null;
    target.mTvPerson3 = null;
    target.mTvPerson4 = null;
    target.mTvAccept = null;
    target.mTvRefuse = null;
    target.ll_userlist = null;
  }
}
