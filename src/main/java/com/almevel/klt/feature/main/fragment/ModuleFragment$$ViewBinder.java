/*
 * Connects the fragment's three view fields to the views with ids recyclerView, refreshLayout and
 * noview in the given source, and clears them again on unbind. The lookups are required, and each
 * view is cast to its field's type.
 */
package com.almevel.klt.feature.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.SuperSwipeRefreshLayout;

public class ModuleFragment$$ViewBinder<T extends ModuleFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is looked up and then cast in a separate step, so the label passed in names
        // the field in any failure message.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SuperSwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.noview, "field 'noView'");
        target.noView = (ImageView) finder.castView(view, R.id.noview, "field 'noView'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the fragment's hold on views that may no longer be
        // shown.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.noView = null;
    }
}
