/*
 * Connects the fragment's title text view and its title recycler to views found in the given
 * source, then clears both again. Each view is looked up as required, so a layout that lacks
 * either id fails when it is bound rather than leaving a null field.
 */
package com.almevel.klt.feature.hwlighting.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class ManagementFragment$$ViewBinder < T extends ManagementFragment > implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerTitle = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_title, "field 'recyclerTitle'"), R.id.recycler_title, "field 'recyclerTitle'");
    }

    /**
     * Setting both fields to null drops the fragment's references to its views once it is unbound.
     */
    public void unbind(T target) {
        target.tvTitle = null;
        target.recyclerTitle = null;
    }
}
