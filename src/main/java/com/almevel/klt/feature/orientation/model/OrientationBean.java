package com.almevel.klt.feature.orientation.model;

import java.io.Serializable;

/**
 * 人员最新位置（地图定位），字段名与服务端一致
 */
public class OrientationBean implements Serializable {
    private String user_id;
    private String name;
    private String tel;
    private String role;
    private double lat;
    private double lng;
    private String position_details;
    private String time_traces;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getRole() {
        return role;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPosition_details() {
        return position_details;
    }

    public String getTime_traces() {
        return time_traces;
    }
}
