/*
 * Binds the thirteen views that MonitoringViewHolder uses to their layout ids, and releases them
 * again. bind looks up each id in source through the Finder and requires it to be present. It
 * casts each view to the type of its field and stores it on the target. unbind sets the same
 * thirteen fields back to null, so the holder stops referencing the item's views. The quoted
 * strings are the descriptions handed to the Finder for each field.
 */
package com.almevel.klt.feature.hwlighting.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class MonitoringViewHolder$$ViewBinder<T extends MonitoringViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each cast result goes straight into its field
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_light_state, "field 'ivLightState'");
        // castView converts the found view to the declared field type, so an id whose view is of a
        // different class fails here, with the field description.
        target.ivLightState = finder.castView(view, R.id.iv_light_state, "field 'ivLightState'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_control_type, "field 'tvControlType'");
        target.tvControlType = finder.castView(view, R.id.tv_control_type, "field 'tvControlType'");
        view = finder.findRequiredView(source, R.id.tv_electricity_consumption, "field 'tvElectricityConsumption'");
        target.tvElectricityConsumption = finder.castView(view, R.id.tv_electricity_consumption, "field 'tvElectricityConsumption'");
        view = finder.findRequiredView(source, R.id.tv_voltage, "field 'tvVoltage'");
        target.tvVoltage = finder.castView(view, R.id.tv_voltage, "field 'tvVoltage'");
        view = finder.findRequiredView(source, R.id.tv_electric_current, "field 'tvElectricCurrent'");
        target.tvElectricCurrent = finder.castView(view, R.id.tv_electric_current, "field 'tvElectricCurrent'");
        view = finder.findRequiredView(source, R.id.tv_power_factor, "field 'tvPowerFactor'");
        target.tvPowerFactor = finder.castView(view, R.id.tv_power_factor, "field 'tvPowerFactor'");
        view = finder.findRequiredView(source, R.id.tv_control_close, "field 'tvControlClose'");
        target.tvControlClose = finder.castView(view, R.id.tv_control_close, "field 'tvControlClose'");
        view = finder.findRequiredView(source, R.id.tv_control_open, "field 'tvControlOpen'");
        target.tvControlOpen = finder.castView(view, R.id.tv_control_open, "field 'tvControlOpen'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.llContent = finder.castView(view, R.id.ll_content, "field 'llContent'");
        view = finder.findRequiredView(source, R.id.cl_light, "field 'clLight'");
        target.clLight = finder.castView(view, R.id.cl_light, "field 'clLight'");
        view = finder.findRequiredView(source, R.id.tv_light, "field 'tvLight'");
        target.tvLight = finder.castView(view, R.id.tv_light, "field 'tvLight'");
        view = finder.findRequiredView(source, R.id.tv_recover, "field 'tvRecover'");
        target.tvRecover = finder.castView(view, R.id.tv_recover, "field 'tvRecover'");
    }

    /**
     * Clears exactly the fields that bind assigned, so nothing set in bind is left holding a view
     * after unbind.
     */
    @Override
    public void unbind(T target) {
        target.ivLightState = null;
        target.tvTitle = null;
        target.tvControlType = null;
        target.tvElectricityConsumption = null;
        target.tvVoltage = null;
        target.tvElectricCurrent = null;
        target.tvPowerFactor = null;
        target.tvControlClose = null;
        target.tvControlOpen = null;
        target.llContent = null;
        target.clLight = null;
        target.tvLight = null;
        target.tvRecover = null;
    }
}
