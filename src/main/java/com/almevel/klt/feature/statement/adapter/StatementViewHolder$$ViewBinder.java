/*
 * Looks up the row's statement TextView through ButterKnife's Finder and stores it in the holder's
 * tvStatement field, failing if the view is absent; unbind clears the field so the holder stops
 * referencing the view.
 */
package com.almevel.klt.feature.statement.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class StatementViewHolder$$ViewBinder<T extends StatementViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_statement, "field 'tvStatement'");
        target.tvStatement = (TextView) finder.castView(view, R.id.tv_statement, "field 'tvStatement'");
    }

    @Override public void unbind(T target) {
        target.tvStatement = null;
    }
}
