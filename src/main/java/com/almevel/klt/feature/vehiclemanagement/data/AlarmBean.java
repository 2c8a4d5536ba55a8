package com.almevel.klt.feature.vehiclemanagement.data;

/**
 * 车辆报警。type：2电量报警 3异常报警 4行驶报警
 */
public class AlarmBean {
    private String vehicleLicence;
    private String type;
    private String alarmTime;
    private String content;

    public String getVehicleLicence() {
        return vehicleLicence;
    }

    public String getType() {
        return type;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getContent() {
        return content;
    }
}
