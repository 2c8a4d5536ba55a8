/*
 * Binds the single username TextView of a SelectAdapter row by id and clears it on unbind.
 * findRequiredView throws if R.id.tv_userName is missing from the inflated item_selectperson view.
 */
package com.almevel.klt.feature.safelog.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class SelectAdapter$MyViewHolder$$ViewBinder<T extends SelectAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_userName, "field 'tvUserName'");
        target.tvUserName = finder.castView(view, R.id.tv_userName, "field 'tvUserName'");
    }

    @Override
    public void unbind(T target) {
        target.tvUserName = null;
    }
}
