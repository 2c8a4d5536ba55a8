package com.almevel.klt.feature.eventHandling.module;

import java.util.List;

/**
 * 事件详情 (collectAlarmInfo/app/searchAlarmDetail 的 data); list 是处理过程
 */
public class EventDetailBean {
    private String uuid;
    private String projectName;
    private String alarmContent;
    private String address;
    private String lat;
    private String lng;
    private String alarmLevel;
    private String type;
    private String assignedTime;
    private String estimatedBeginTime;
    private String receiveTime;
    private String leaveForTime;
    private String beingTime;
    private String finishTime;
    private List<ListBean> list;

    public String getUuid() {
        return uuid;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public String getAddress() {
        return address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAlarmLevel() {
        return alarmLevel;
    }

    public String getType() {
        return type;
    }

    public String getAssignedTime() {
        return assignedTime;
    }

    public String getEstimatedBeginTime() {
        return estimatedBeginTime;
    }

    public String getReceiveTime() {
        return receiveTime;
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

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 处理过程的一步
     */
    public static class ListBean {
        private String time;
        private String content;
        private String remark;
        private List<String> images;

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
