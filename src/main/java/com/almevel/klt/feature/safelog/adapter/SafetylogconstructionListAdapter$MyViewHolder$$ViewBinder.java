/*
 * Connects a construction list row holder to its layout: bind finds the required view
 * tv_constructionname, casts it into the holder's text field, and unbind sets that field back to
 * null.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class SafetylogconstructionListAdapter$MyViewHolder$$ViewBinder<T extends SafetylogconstructionListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_constructionname, "field 'tvConstructionname'");
        target.tvConstructionname = finder.castView(view, R.id.tv_constructionname, "field 'tvConstructionname'");
    }

    @Override
    public void unbind(T target) {
        target.tvConstructionname = null;
    }
}
