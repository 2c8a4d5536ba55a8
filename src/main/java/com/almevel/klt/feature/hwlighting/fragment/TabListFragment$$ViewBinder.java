/*
 * Binds the fragment's seven view fields from its inflated layout and clears them again. bind
 * looks each id up with findRequiredView, which fails when the view is absent, then casts it to
 * the field's declared type. unbind nulls the same fields. TabListFragment.onDestroyView calls
 * ButterKnife.unbind, so the fields are usable only between binding and that call.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class TabListFragment$$ViewBinder<T extends TabListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes a description naming the target field, so a missing or mistyped view
        // is reported by field name rather than by bare id.
        view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
        target.recycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'recycler'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack'");
        target.ibtnBack = (ImageButton) finder.castView(view, R.id.ibtn_back, "field 'ibtnBack'");
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
        // tvEdit is cast to ImageView, so the layout must hold an ImageView under this id or
        // castView fails.
        target.tvEdit = (ImageView) finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.layout_title_bar, "field 'layoutTitleBar'");
        target.layoutTitleBar = (FrameLayout) finder.castView(view, R.id.layout_title_bar, "field 'layoutTitleBar'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the set of fields bound above, so the fragment keeps no reference into
        // the destroyed view tree.
        target.recycler = null;
        target.refreshLayout = null;
        target.ibtnBack = null;
        target.tvEdit = null;
        target.tvTitle = null;
        target.layoutTitleBar = null;
        target.ivEmpty = null;
    }
}
