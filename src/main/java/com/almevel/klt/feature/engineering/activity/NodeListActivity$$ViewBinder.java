/*
 * Binds NodeListActivity's list, pull-to-refresh container and empty-state image to their layout
 * views once the base bindings are done. On unbind it sets the same three fields to null, so the
 * activity keeps no view references afterwards.
 */
package com.almevel.klt.feature.engineering.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class NodeListActivity$$ViewBinder<T extends NodeListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // Each lookup is required: a missing id makes findRequiredView fail with the quoted field
        // name, and castView casts the view to the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.ivEmpty = null;
    }
}
