/*
 * ButterKnife binder for the penalty-notice image holder. It fills the holder's image view field
 * from the item view and clears it on unbind.
 */
package com.almevel.klt.feature.penaltynotice.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.almevel.klt.R;

public class PenaltynoticeImageAdapter$MyViewHolder$$ViewBinder<T extends PenaltynoticeImageAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, if the item layout has no view with this id,
        // so a layout mismatch fails at bind time.
        view = finder.findRequiredView(source, R.id.simpleDraweeView, "field 'simpleDraweeView'");
        target.simpleDraweeView = finder.castView(view, R.id.simpleDraweeView, "field 'simpleDraweeView'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the reference lets the view be released once the holder is unbound.
        target.simpleDraweeView = null;
    }
}
