/*
 * Wires the strategy-settings screen's view fields to the inflated layout and releases them again.
 * bind first lets the parent binder fill the base activity's fields. It then looks up each layout
 * ID in source, casts the view to the field's declared type and assigns it straight into target;
 * unbind reverses this after the parent's own unbind. Because the assignments are direct, every
 * field bound here must stay non-private in NewStrategyInfoActivity, keep the type used in the
 * casts, and live in the same package as this binder.
 */
package com.almevel.klt.feature.hwlighting.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.base.BaseActivity$$ViewBinder;

/**
 * Generic over T so the bound on T lets every target field be written without casting the target
 * itself.
 */
public class NewStrategyInfoActivity$$ViewBinder<T extends NewStrategyInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs before any lookup here so the base class's fields are populated first; skipping it
        // would leave those fields null.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the quoted field when the ID is absent from
        // source, so a layout missing any of these IDs fails at bind time rather than with a later
        // NullPointerException; castView likewise reports a type mismatch, e.g. if tv_title were
        // not a TextView.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The divider fields are declared as plain View, so the found view is assigned without a
        // cast step.
        view = (View) finder.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
        target.viewDivider1 = view;
        view = (View) finder.findRequiredView(source, R.id.tv_label_turn_on, "field 'tvLabelTurnOn'");
        target.tvLabelTurnOn = (TextView) finder.castView(view, R.id.tv_label_turn_on, "field 'tvLabelTurnOn'");
        view = (View) finder.findRequiredView(source, R.id.tv_time_turn_on, "field 'tvTimeTurnOn'");
        target.tvTimeTurnOn = (TextView) finder.castView(view, R.id.tv_time_turn_on, "field 'tvTimeTurnOn'");
        view = (View) finder.findRequiredView(source, R.id.switch_turn_on, "field 'switchTurnOn'");
        target.switchTurnOn = (Switch) finder.castView(view, R.id.switch_turn_on, "field 'switchTurnOn'");
        view = (View) finder.findRequiredView(source, R.id.tv_light_turn_on, "field 'tvLightTurnOn'");
        target.tvLightTurnOn = (TextView) finder.castView(view, R.id.tv_light_turn_on, "field 'tvLightTurnOn'");
        view = (View) finder.findRequiredView(source, R.id.tv_label_turn_off, "field 'tvLabelTurnOff'");
        target.tvLabelTurnOff = (TextView) finder.castView(view, R.id.tv_label_turn_off, "field 'tvLabelTurnOff'");
        view = (View) finder.findRequiredView(source, R.id.tv_time_turn_off, "field 'tvTimeTurnOff'");
        target.tvTimeTurnOff = (TextView) finder.castView(view, R.id.tv_time_turn_off, "field 'tvTimeTurnOff'");
        view = (View) finder.findRequiredView(source, R.id.switch_turn_off, "field 'switchTurnOff'");
        target.switchTurnOff = (Switch) finder.castView(view, R.id.switch_turn_off, "field 'switchTurnOff'");
        view = (View) finder.findRequiredView(source, R.id.tv_light_turn_off, "field 'tvLightTurnOff'");
        target.tvLightTurnOff = (TextView) finder.castView(view, R.id.tv_light_turn_off, "field 'tvLightTurnOff'");
        view = (View) finder.findRequiredView(source, R.id.view_divider_2, "field 'viewDivider2'");
        target.viewDivider2 = view;
        view = (View) finder.findRequiredView(source, R.id.et_turn_on, "field 'etTurnOn'");
        target.etTurnOn = (TextView) finder.castView(view, R.id.et_turn_on, "field 'etTurnOn'");
        view = (View) finder.findRequiredView(source, R.id.iv_turn_on_edit, "field 'ivTurnOnEdit'");
        target.ivTurnOnEdit = (ImageView) finder.castView(view, R.id.iv_turn_on_edit, "field 'ivTurnOnEdit'");
        view = (View) finder.findRequiredView(source, R.id.tv_turn_on, "field 'tvTurnOn'");
        target.tvTurnOn = (TextView) finder.castView(view, R.id.tv_turn_on, "field 'tvTurnOn'");
        view = (View) finder.findRequiredView(source, R.id.layout_turn_on, "field 'layoutTurnOn'");
        target.layoutTurnOn = (ConstraintLayout) finder.castView(view, R.id.layout_turn_on, "field 'layoutTurnOn'");
        view = (View) finder.findRequiredView(source, R.id.et_turn_off, "field 'etTurnOff'");
        target.etTurnOff = (TextView) finder.castView(view, R.id.et_turn_off, "field 'etTurnOff'");
        view = (View) finder.findRequiredView(source, R.id.iv_turn_off_edit, "field 'ivTurnOffEdit'");
        target.ivTurnOffEdit = (ImageView) finder.castView(view, R.id.iv_turn_off_edit, "field 'ivTurnOffEdit'");
        view = (View) finder.findRequiredView(source, R.id.tv_turn_off, "field 'tvTurnOff'");
        target.tvTurnOff = (TextView) finder.castView(view, R.id.tv_turn_off, "field 'tvTurnOff'");
        view = (View) finder.findRequiredView(source, R.id.layout_turn_off, "field 'layoutTurnOff'");
        target.layoutTurnOff = (ConstraintLayout) finder.castView(view, R.id.layout_turn_off, "field 'layoutTurnOff'");
        view = (View) finder.findRequiredView(source, R.id.view_divider_3, "field 'viewDivider3'");
        target.viewDivider3 = view;
        view = (View) finder.findRequiredView(source, R.id.cl_content, "field 'clContent'");
        target.clContent = (ConstraintLayout) finder.castView(view, R.id.cl_content, "field 'clContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field bound above after the parent clears its own, so the activity keeps no
        // references to the views once unbound; any field added to bind needs a matching null
        // here.
        super.unbind(target);
        target.tvTitle = null;
        target.viewDivider1 = null;
        target.tvLabelTurnOn = null;
        target.tvTimeTurnOn = null;
        target.switchTurnOn = null;
        target.tvLightTurnOn = null;
        target.tvLabelTurnOff = null;
        target.tvTimeTurnOff = null;
        target.switchTurnOff = null;
        target.tvLightTurnOff = null;
        target.viewDivider2 = null;
        target.etTurnOn = null;
        target.ivTurnOnEdit = null;
        target.tvTurnOn = null;
        target.layoutTurnOn = null;
        target.etTurnOff = null;
        target.ivTurnOffEdit = null;
        target.tvTurnOff = null;
        target.layoutTurnOff = null;
        target.viewDivider3 = null;
        target.clContent = null;
        target.tvSubmit = null;
    }
}
