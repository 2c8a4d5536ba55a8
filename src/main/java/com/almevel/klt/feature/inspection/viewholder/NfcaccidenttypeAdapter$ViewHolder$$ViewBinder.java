/*
 * Binds the item layout's tv_detail view into the holder's textView field for ButterKnife, and
 * clears that field on unbind.
 */
package com.almevel.klt.feature.inspection.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class NfcaccidenttypeAdapter$ViewHolder$$ViewBinder<T extends NfcaccidenttypeAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description if the row layout has no tv_detail,
        // so a wrong layout shows up at bind time.
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'textView'");
        target.textView = finder.castView(view, R.id.tv_detail, "field 'textView'");
    }

    @Override
    public void unbind(T target) {
        target.textView = null;
    }
}
