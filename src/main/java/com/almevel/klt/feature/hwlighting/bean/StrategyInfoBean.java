/*
 * Holds one strategy slot: start and end times as text, plus an integer light value. The light
 * value defaults to 0 when it is never set, and the times default to null.
 */
package com.almevel.klt.feature.hwlighting.bean;

public class StrategyInfoBean {
    private String endTime;
    private int lightValue;
    private String startTime;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getLightValue() {
        return lightValue;
    }

    public void setLightValue(int lightValue) {
        this.lightValue = lightValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
