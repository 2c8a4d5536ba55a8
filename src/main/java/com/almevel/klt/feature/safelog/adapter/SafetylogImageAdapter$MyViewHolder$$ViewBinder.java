/*
 * Connects an image list row holder to its layout: bind finds the required view with id
 * simpleDraweeView in the source, casts it into the holder's field, and unbind sets that field
 * back to null.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;

public class SafetylogImageAdapter$MyViewHolder$$ViewBinder<T extends SafetylogImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    }

    @Override
    public void unbind(T target) {
        target.simpleDraweeView = null;
    }
}
