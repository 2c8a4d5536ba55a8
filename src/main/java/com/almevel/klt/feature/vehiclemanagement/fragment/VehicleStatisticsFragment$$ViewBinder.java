/*
 * Binds the statistics fragment's date label and header layout to their views by id, failing if
 * either view is absent, and clears both fields again on unbind so the fragment stops holding
 * them.
 */
package com.almevel.klt.feature.vehiclemanagement.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class VehicleStatisticsFragment$$ViewBinder<T extends VehicleStatisticsFragment>
    implements ButterKnife.ViewBinder<T>
{

    public VehicleStatisticsFragment$$ViewBinder()
    {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object obj)
    {
        target.tvDate = (TextView)finder.castView((View)finder.findRequiredView(obj, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
        target.layoutStatisticsHeader = (LinearLayout)finder.castView((View)finder.findRequiredView(obj, R.id.layout_statistics_header, "field 'layoutStatisticsHeader'"), R.id.layout_statistics_header, "field 'layoutStatisticsHeader'");
    }

    @Override
    public void unbind(T t)
    {
        // Reached from the fragment's onDestroyView through ButterKnife.unbind.
        t.tvDate = null;
        t.layoutStatisticsHeader = null;
    }
}
