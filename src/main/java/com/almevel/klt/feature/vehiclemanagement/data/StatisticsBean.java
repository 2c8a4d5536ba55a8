/*
 * Holds three string values for a vehicle (code, mileage and licence) with a getter and setter for
 * each and no other logic.
 */
package com.almevel.klt.feature.vehiclemanagement.data;

public class StatisticsBean {

    private String vehicleCode;
    private String mileage;
    private String vehicleLicence;

    public String getVehicleCode() {
        return vehicleCode;
    }

    public void setVehicleCode(String vehicleCode) {
        this.vehicleCode = vehicleCode;
    }

    /**
     * Mileage is text, so any numeric use needs parsing and a check for null.
     */
    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getVehicleLicence() {
        return vehicleLicence;
    }

    public void setVehicleLicence(String vehicleLicence) {
        this.vehicleLicence = vehicleLicence;
    }
}
