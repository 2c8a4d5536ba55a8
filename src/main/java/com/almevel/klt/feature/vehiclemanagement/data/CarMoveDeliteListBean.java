package com.almevel.klt.feature.vehiclemanagement.data;

/**
 * 车辆轨迹点或停留点（duration 为停留秒数）
 */
public class CarMoveDeliteListBean {
    private String latItude;
    private String longItude;
    private String time;
    private String speed;
    private String course;
    private long duration;

    public String getLatItude() {
        return latItude;
    }

    public void setLatItude(String latItude) {
        this.latItude = latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public void setLongItude(String longItude) {
        this.longItude = longItude;
    }

    public String getTime() {
        return time;
    }

    public String getSpeed() {
        return speed;
    }

    public String getCourse() {
        return course;
    }

    public long getDuration() {
        return duration;
    }
}
