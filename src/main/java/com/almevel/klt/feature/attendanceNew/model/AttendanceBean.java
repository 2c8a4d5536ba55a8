package com.almevel.klt.feature.attendanceNew.model;

import java.util.List;

/**
 * 一条考勤打卡记录
 */
public class AttendanceBean {
    private String id;
    /**
     * 1 上班，2 下班，3 外出
     */
    private String type;
    private String status;
    private String abnormal;
    private String createTime;
    private String remarks;
    private String locationDesc;
    private String longItude;
    private String latItude;
    private List<AttendanceFileListBean> attendanceFileList;
    /**
     * 只有最新一条显示更新按钮
     */
    private boolean showUpDate;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public String getLongItude() {
        return longItude;
    }

    public String getLatItude() {
        return latItude;
    }

    public List<AttendanceFileListBean> getAttendanceFileList() {
        return attendanceFileList;
    }

    public boolean isShowUpDate() {
        return showUpDate;
    }

    public void setShowUpDate(boolean showUpDate) {
        this.showUpDate = showUpDate;
    }

    /**
     * 考勤附件；isDefault 为添加图片的占位
     */
    public static class AttendanceFileListBean {
        private String id;
        private String fileUrl;
        private boolean isDefault;

        public AttendanceFileListBean(boolean isDefault) {
            this.isDefault = isDefault;
        }

        public AttendanceFileListBean(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
