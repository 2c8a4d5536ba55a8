package com.almevel.klt.feature.vehiclemanagement.data;

/**
 * 车辆列表中的一辆车。funClicked、isChecked、canCheck 只是列表界面状态
 */
public class VehicleListBean {
    private String vehicleId;
    private String vehicleLicence;
    private String vehicleCode;
    private String vehicleModel;
    private String vehicleType;//1：电动车
    private String principal;
    private String principalPhone;
    private String mileage;
    private String imageUrl;
    private String status;//1行驶 2停止 3离线
    private boolean funClicked;
    private boolean isChecked;
    private boolean canCheck;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleLicence() {
        return vehicleLicence;
    }

    public String getVehicleCode() {
        return vehicleCode;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getPrincipalPhone() {
        return principalPhone;
    }

    public String getMileage() {
        return mileage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public boolean isFunClicked() {
        return funClicked;
    }

    public void setFunClicked(boolean funClicked) {
        this.funClicked = funClicked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getCanCheck() {
        return canCheck;
    }

    public void setCanCheck(boolean canCheck) {
        this.canCheck = canCheck;
    }
}
