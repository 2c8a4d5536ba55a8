/*
 * Binds LightingActivity's pager and four tab TextViews to the layout once the base class binding
 * has run. It gives each tab a debouncing click listener that forwards to
 * LightingActivity.onClick, and clears the same fields again on unbind.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;
import com.almevel.klt.widget.XViewPager;

public class LightingActivity$$ViewBinder<T extends LightingActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The superclass binding runs first, so BaseActivity's own fields are set before the ones
        // below.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws with the given description when the id is absent, so every id
        // bound here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.vp_power, "field 'vpPower'");
        target.vpPower = finder.castView(view, R.id.vp_power, "field 'vpPower'");
        view = finder.findRequiredView(source, R.id.tv_monitoring, "field 'tvMonitoring' and method 'onClick'");
        target.tvMonitoring = finder.castView(view, R.id.tv_monitoring, "field 'tvMonitoring'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_statistics, "field 'tvStatistics' and method 'onClick'");
        target.tvStatistics = finder.castView(view, R.id.tv_statistics, "field 'tvStatistics'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_management, "field 'tvManagement' and method 'onClick'");
        target.tvManagement = finder.castView(view, R.id.tv_management, "field 'tvManagement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onClick'");
        target.tvSetting = finder.castView(view, R.id.tv_setting, "field 'tvSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base fields are released first, then the ones this binder set.
        super.unbind(target);

        // Dropping these references keeps the activity from using views of a layout it no longer
        // owns; the click listeners stay set on the views themselves.
        target.vpPower = null;
        target.tvMonitoring = null;
        target.tvStatistics = null;
        target.tvManagement = null;
        target.tvSetting = null;
    }
}
