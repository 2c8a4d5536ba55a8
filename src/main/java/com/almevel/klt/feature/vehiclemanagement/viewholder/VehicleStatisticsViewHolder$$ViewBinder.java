/*
 * Finds the three text views of a vehicle statistics row by id and stores them in the holder's
 * fields, then clears them on unbind. ButterKnife.bind finds this class through its $$ViewBinder
 * name suffix.
 */
package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.almevel.klt.R;

public class VehicleStatisticsViewHolder$$ViewBinder<T extends VehicleStatisticsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing and castView throws if the view is not a
        // TextView; each message names the field.
        target.vehicleNumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.vehicle_number, "field 'vehicleNumber'"), R.id.vehicle_number, "field 'vehicleNumber'");
        target.licensePlates = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.license_plates, "field 'licensePlates'"), R.id.license_plates, "field 'licensePlates'");
        target.vehicleMileage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.vehicle_mileage, "field 'vehicleMileage'"), R.id.vehicle_mileage, "field 'vehicleMileage'");
    }

    @Override
    public void unbind(T target) {
        // After this, onBindViewHolder would throw until bind runs again.
        target.vehicleNumber = null;
        target.licensePlates = null;
        target.vehicleMileage = null;
    }
}
