/*
 * Wires each widget field of a vehicle-list child row holder to its view in the row layout, and
 * clears those fields again. ButterKnife calls bind with a finder and the row view when the holder
 * runs ButterKnife.bind(this, itemView). It calls unbind when that binding is released. The fields
 * it fills are package-private fields of NewVehicleListAdapter.ChildViewHolder, so this class sits
 * in the same package.
 */
package com.almevel.klt.feature.vehiclemanagement.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

public class NewVehicleListAdapter$ChildViewHolder$$ViewBinder<T extends com.almevel.klt.feature.vehiclemanagement.adapter.NewVehicleListAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. findRequiredView throws, naming the field given in the
     * description string, if the id is absent from the source. castView throws the same way if the
     * found view is not of the field's type. So a layout missing any of these eleven ids cannot be
     * bound at all.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.ibtnIscheck = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.ibtn_ischeck, "field 'ibtnIscheck'"), R.id.ibtn_ischeck, "field 'ibtnIscheck'");
        target.ivVehicleImage = (KSimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vehicle_image, "field 'ivVehicleImage'"), R.id.iv_vehicle_image, "field 'ivVehicleImage'");
        target.tvPlateNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plate_number, "field 'tvPlateNumber'"), R.id.tv_plate_number, "field 'tvPlateNumber'");
        target.tvPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'"), R.id.tv_person, "field 'tvPerson'");
        target.tvVehicleNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vehicle_number, "field 'tvVehicleNumber'"), R.id.tv_vehicle_number, "field 'tvVehicleNumber'");
        target.tvDayMileage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_mileage, "field 'tvDayMileage'"), R.id.tv_day_mileage, "field 'tvDayMileage'");
        target.tvModelNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_model_number, "field 'tvModelNumber'"), R.id.tv_model_number, "field 'tvModelNumber'");
        target.tvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        target.alBroad = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_broad, "field 'alBroad'"), R.id.al_broad, "field 'alBroad'");
        // rlTotal is the layout that the adapter's refresh scrolls sideways. Refresh uses it with
        // no null check, so this binding must succeed first.
        target.rlTotal = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_total, "field 'rlTotal'"), R.id.rl_total, "field 'rlTotal'");
        target.ivFunBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fun_btn, "field 'ivFunBtn'"), R.id.iv_fun_btn, "field 'ivFunBtn'");
    }

    /**
     * Nulls each field that bind set, dropping the holder's references to the row's views.
     */
    @Override
    public void unbind(T target) {
        target.ibtnIscheck = null;
        target.ivVehicleImage = null;
        target.tvPlateNumber = null;
        target.tvPerson = null;
        target.tvVehicleNumber = null;
        target.tvDayMileage = null;
        target.tvModelNumber = null;
        target.tvState = null;
        target.alBroad = null;
        target.rlTotal = null;
        target.ivFunBtn = null;
    }
}
