package com.almevel.klt.feature.vehiclemanagement.data;

/**
 * 车辆当前位置与状态（GPS 坐标，duration 为当前状态持续秒数）
 */
public class VehicleInfoBean {
    private String vehicleId;
    private String vehicleLicence;
    private String status;//1行驶 2停止 3离线
    private String latItude;
    private String longItude;
    private String course;
    private String time;
    private long duration;

    public String getVehicleId() {
        return vehicleId;
    }

    public String getVehicleLicence() {
        return vehicleLicence;
    }

    public String getStatus() {
        return status;
    }

    public String getLatItude() {
        return latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public String getCourse() {
        return course;
    }

    public String getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }
}
