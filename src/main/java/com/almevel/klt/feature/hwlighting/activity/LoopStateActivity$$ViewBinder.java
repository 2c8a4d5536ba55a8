/*
 * Copies view references from the inflated layout into LoopStateActivity's widget fields, and
 * clears them again. bind first runs the base binder. It then fills each of the eleven fields: it
 * looks up the view by its R.id with findRequiredView, casts it to the field's type with castView,
 * and assigns it. The quoted text names the field in the error raised when a required view is
 * missing. unbind runs the base unbind and then sets the same eleven fields to null, so the
 * activity holds no view references after unbinding.
 */
package com.almevel.klt.feature.hwlighting.activity;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

public class LoopStateActivity$$ViewBinder<T extends LoopStateActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binder runs first, so the fields it handles are set before the activity's
        // own.
        super.bind(finder, target, source);

        // Each line does the same thing: find the required view by id, cast it to the field's
        // type, and store it. A field added here must also be nulled in unbind.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.progressbar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
        target.tvLoopState = finder.castView(finder.findRequiredView(source, R.id.tv_loop_state, "field 'tvLoopState'"), R.id.tv_loop_state, "field 'tvLoopState'");
        target.tvClosing = finder.castView(finder.findRequiredView(source, R.id.tv_closing, "field 'tvClosing'"), R.id.tv_closing, "field 'tvClosing'");
        target.tvOpening = finder.castView(finder.findRequiredView(source, R.id.tv_opening, "field 'tvOpening'"), R.id.tv_opening, "field 'tvOpening'");
        target.tvGateDeclare = finder.castView(finder.findRequiredView(source, R.id.tv_gate_declare, "field 'tvGateDeclare'"), R.id.tv_gate_declare, "field 'tvGateDeclare'");
        target.tvElectricityConsumption = finder.castView(finder.findRequiredView(source, R.id.tv_electricity_consumption, "field 'tvElectricityConsumption'"), R.id.tv_electricity_consumption, "field 'tvElectricityConsumption'");
        target.tvVoltage = finder.castView(finder.findRequiredView(source, R.id.tv_voltage, "field 'tvVoltage'"), R.id.tv_voltage, "field 'tvVoltage'");
        target.tvElectricCurrent = finder.castView(finder.findRequiredView(source, R.id.tv_electric_current, "field 'tvElectricCurrent'"), R.id.tv_electric_current, "field 'tvElectricCurrent'");
        target.tvPowerFactor = finder.castView(finder.findRequiredView(source, R.id.tv_power_factor, "field 'tvPowerFactor'"), R.id.tv_power_factor, "field 'tvPowerFactor'");
        target.imageLoopState = finder.castView(finder.findRequiredView(source, R.id.image_loop_state, "field 'imageLoopState'"), R.id.image_loop_state, "field 'imageLoopState'");
    }

    @Override
    public void unbind(T target) {
        // Calls the base unbind first, mirroring the order used in bind.
        super.unbind(target);

        // Clears exactly the fields assigned in bind, in the same order.
        target.tvTitle = null;
        target.progressbar = null;
        target.tvLoopState = null;
        target.tvClosing = null;
        target.tvOpening = null;
        target.tvGateDeclare = null;
        target.tvElectricityConsumption = null;
        target.tvVoltage = null;
        target.tvElectricCurrent = null;
        target.tvPowerFactor = null;
        target.imageLoopState = null;
    }
}
