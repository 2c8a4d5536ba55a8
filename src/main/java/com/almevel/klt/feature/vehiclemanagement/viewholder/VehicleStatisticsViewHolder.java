/*
 * Shows one row of vehicle statistics, namely code, licence plate and mileage, taken from a shared
 * list of StatisticsBean items. The constructor binds the three text views and keeps the list.
 * onBindViewHolder copies each non-empty field of the item at pos into its view, and clicks do
 * nothing.
 */
package com.almevel.klt.feature.vehiclemanagement.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.almevel.klt.R;
import com.almevel.klt.feature.vehiclemanagement.data.StatisticsBean;
import com.almevel.klt.util.ObjUtil;
import com.almevel.klt.widget.kltpullrecycle.BaseViewHolder;

import java.util.List;

public class VehicleStatisticsViewHolder extends BaseViewHolder {
    @Bind(R.id.vehicle_number)
    TextView vehicleNumber;
    @Bind(R.id.license_plates)
    TextView licensePlates;
    @Bind(R.id.vehicle_mileage)
    TextView vehicleMileage;
    private Context mContext;
    private List<StatisticsBean> mData;

    public VehicleStatisticsViewHolder(View view, Context context, List<StatisticsBean> data) {
        super(view);
        ButterKnife.bind(this, view);
        mContext = context;
        mData = data;
    }

    @Override
    public void onBindViewHolder(int pos) {
        // Each field is written only when non-empty, so an empty value leaves the text a reused
        // view showed before; a pos outside mData throws IndexOutOfBoundsException.
        if (ObjUtil.isNotEmpty(mData.get(pos).getVehicleCode())) {
            vehicleNumber.setText(mData.get(pos).getVehicleCode());
        }
        if (ObjUtil.isNotEmpty(mData.get(pos).getVehicleLicence())) {
            licensePlates.setText(mData.get(pos).getVehicleLicence());
        }
        if (ObjUtil.isNotEmpty(mData.get(pos).getMileage())) {
            vehicleMileage.setText(mData.get(pos).getMileage());
        }
    }

    /**
     * Does nothing, so a tap on a statistics row has no effect here.
     */
    @Override
    public void onItemClick(View view, int position) {
    }
}
