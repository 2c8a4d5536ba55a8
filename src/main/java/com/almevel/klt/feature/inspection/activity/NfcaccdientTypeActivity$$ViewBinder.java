/*
 * Wires the activity's list view after the base binder has handled its own fields: bind looks up
 * the required recyclerView by id and assigns it to the target, and unbind calls the base first
 * and then clears that reference.
 */
package com.almevel.klt.feature.inspection.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class NfcaccdientTypeActivity$$ViewBinder<T extends NfcaccdientTypeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
    }
}
