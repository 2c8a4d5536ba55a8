/*
 * Stores a start time, an end time and two apply strings, all given once to the constructor. Four
 * getters read them back, and with no setters the values stay as constructed.
 */
package com.almevel.klt.data.bean.event;

public class NewApplyEvent {

    private String startTime;
    private String endTime;
    private String ApplyStart;
    private String ApplyType;

    /**
     * The capitalised fields ApplyStart and ApplyType need no "this." prefix because they differ
     * from the parameter names.
     */
    public NewApplyEvent(String startTime, String endTime, String applyStart, String applyType) {
        this.startTime = startTime;
        this.endTime = endTime;
        ApplyStart = applyStart;
        ApplyType = applyType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getApplyStart() {
        return ApplyStart;
    }

    public String getApplyType() {
        return ApplyType;
    }
}
