/*
 * Looks up each of the fifteen views that the vehicle list row's holder needs inside the row view
 * and stores them in the holder's package-visible fields, then clears those same fields on unbind.
 * ButterKnife.bind on the holder finds this class by its $$ViewBinder name suffix. So bind runs
 * once per holder before any field is read, and unbind later drops the view references.
 */
package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.widget.fresco.KSimpleDraweeView;

/**
 * The bound on T lets this binder serve VehicleListViewHolder or any subclass of it, because only
 * fields declared on VehicleListViewHolder are assigned.
 */
public class VehicleListViewHolder$$ViewBinder<T extends VehicleListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line first calls findRequiredView, which throws if the id is not found under
        // source, using the field name in its message. It then calls castView, which throws with
        // the same text if the view is not of the declared type. So a layout that lacks any of
        // these ids fails here rather than at first use, and after bind returns every field is
        // non-null.
        target.ibtnIscheck = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.ibtn_ischeck, "field 'ibtnIscheck'"), R.id.ibtn_ischeck, "field 'ibtnIscheck'");
        target.ivVehicleImage = (KSimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.iv_vehicle_image, "field 'ivVehicleImage'"), R.id.iv_vehicle_image, "field 'ivVehicleImage'");
        target.tvPlateNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_plate_number, "field 'tvPlateNumber'"), R.id.tv_plate_number, "field 'tvPlateNumber'");
        target.tvPerson = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_person, "field 'tvPerson'"), R.id.tv_person, "field 'tvPerson'");
        target.tvVehicleNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vehicle_number, "field 'tvVehicleNumber'"), R.id.tv_vehicle_number, "field 'tvVehicleNumber'");
        target.tvDayMileage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_day_mileage, "field 'tvDayMileage'"), R.id.tv_day_mileage, "field 'tvDayMileage'");
        target.tvModelNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_model_number, "field 'tvModelNumber'"), R.id.tv_model_number, "field 'tvModelNumber'");
        target.tvState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        target.alBroad = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_broad, "field 'alBroad'"), R.id.al_broad, "field 'alBroad'");
        target.rlTotal = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_total, "field 'rlTotal'"), R.id.rl_total, "field 'rlTotal'");
        target.ivFunBtn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fun_btn, "field 'ivFunBtn'"), R.id.iv_fun_btn, "field 'ivFunBtn'");
        target.clFunWindow = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_fun_window, "field 'clFunWindow'"), R.id.cl_fun_window, "field 'clFunWindow'");
        target.llGasRegister = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_gas_register, "field 'llGasRegister'"), R.id.ll_gas_register, "field 'llGasRegister'");
        target.llMaintainRegister = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_maintain_register, "field 'llMaintainRegister'"), R.id.ll_maintain_register, "field 'llMaintainRegister'");
        target.tvGasOrElecRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_gas_or_elec_register, "field 'tvGasOrElecRegister'"), R.id.tv_gas_or_elec_register, "field 'tvGasOrElecRegister'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigns them. After this, onBindViewHolder
        // must not run until bind runs again, because it dereferences several of these views, such
        // as tvState and rlTotal, without a check.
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
        target.clFunWindow = null;
        target.llGasRegister = null;
        target.llMaintainRegister = null;
        target.tvGasOrElecRegister = null;
    }
}
