package com.almevel.klt.feature.eventHandling.module;

/**
 * 事件列表一项 (collectAlarmInfo/findAlarmMessage 的 data.list); selected/canSelect 只在编辑状态下用
 */
public class EventBean {
    private String uuid;
    private String projectName;
    private String alarmContent;
    private String alarmLevel;
    private int type;
    private String createTime;
    private String assignedTime;
    private String estimatedBeginTime;
    private String acceptTime;
    private String leaveForTime;
    private String beingTime;
    private String finishTime;
    private boolean selected;
    private boolean canSelect;

    public String getUuid() {
        return uuid;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public int getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAssignedTime() {
        return assignedTime;
    }

    public String getEstimatedBeginTime() {
        return estimatedBeginTime;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getLeaveForTime() {
        return leaveForTime;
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

    public boolean isCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
