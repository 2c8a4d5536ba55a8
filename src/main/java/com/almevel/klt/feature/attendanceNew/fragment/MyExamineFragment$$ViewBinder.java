/*
 * Connects each view field of the examine fragment to its view in the inflated layout, and sets
 * those fields back to null when the binding is released.
 */
package com.almevel.klt.feature.attendanceNew.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class MyExamineFragment$$ViewBinder<T extends MyExamineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each of the six views is looked up as required, so findRequiredView fails with the quoted
     * field description when the id is missing from the source; castView then converts the view to
     * the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_examine_data, "field 'tvExamineData'");
        target.tvExamineData = finder.castView(view, R.id.tv_examine_data, "field 'tvExamineData'");
        view = finder.findRequiredView(source, R.id.cir_view, "field 'cirView'");
        target.cirView = finder.castView(view, R.id.cir_view, "field 'cirView'");
        view = finder.findRequiredView(source, R.id.add_apply, "field 'addApply'");
        target.addApply = finder.castView(view, R.id.add_apply, "field 'addApply'");
        view = finder.findRequiredView(source, R.id.pullRecycler, "field 'pullRecycler'");
        target.pullRecycler = finder.castView(view, R.id.pullRecycler, "field 'pullRecycler'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'ivEmpty'");
        target.ivEmpty = finder.castView(view, R.id.iv_empty, "field 'ivEmpty'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
        target.tvEmpty = finder.castView(view, R.id.tv_empty, "field 'tvEmpty'");
    }
    /**
     * Nulls every field that bind set, so the fragment no longer holds views after its view
     * hierarchy is destroyed.
     */
    @Override
    public void unbind(T target) {
        target.tvExamineData = null;
        target.cirView = null;
        target.addApply = null;
        target.pullRecycler = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
    }
}
