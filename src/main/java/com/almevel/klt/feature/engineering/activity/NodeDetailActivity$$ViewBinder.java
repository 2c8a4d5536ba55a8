/*
 * Connects NodeDetailActivity's pager field to its layout view after the base activity's own
 * bindings run, and clears that field again on unbind.
 */
package com.almevel.klt.feature.engineering.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class NodeDetailActivity$$ViewBinder<T extends NodeDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with the quoted field description when the layout has no
        // R.id.viewpager view, so the layout must define one.
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.viewPager = null;
    }
}
