package com.almevel.klt.feature.message.model;

/**
 * 车载报警事件（collectAlarmInfo/listApp 的一项）。type 为处理状态：0 未处理、1 已指派、2 已接单、
 * 3 前往中、4 处理中、5/6 已完成，每步有自己的时间
 */
public class VehicleMessageBean {

    private String uuid;
    private int type;
    private String alarmContent;
    private String createTime;
    private String assignedTime;
    private String acceptTime;
    private String estimatedBeginTime;
    private String leaveForTime;
    private String beingTime;
    private String finishTime;
    //编辑时选中、可选
    private boolean selected;
    private boolean canSelect;

    public String getUuid() {
        return uuid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAssignedTime() {
        return assignedTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getEstimatedBeginTime() {
        return estimatedBeginTime;
    }

    public void setEstimatedBeginTime(String estimatedBeginTime) {
        this.estimatedBeginTime = estimatedBeginTime;
    }

    public String getLeaveForTime() {
        return leaveForTime;
    }

    public void setLeaveForTime(String leaveForTime) {
        this.leaveForTime = leaveForTime;
    }

    public String getBeingTime() {
        return beingTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
