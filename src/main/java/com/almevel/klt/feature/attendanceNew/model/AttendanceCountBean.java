package com.almevel.klt.feature.attendanceNew.model;

/**
 * 本月考勤统计和公司的上下班时间
 */
public class AttendanceCountBean {
    private String isFaceFlag;
    private int participationCount;
    private int lateCount;
    private int earlyCount;
    private int signOutCount;
    private int eventionCount;
    private int othersCount;
    private int abnormalCount;
    private int absenceCount;
    private String beginDate;
    private String endDate;

    public String getIsFaceFlag() {
        return isFaceFlag;
    }

    public int getParticipationCount() {
        return participationCount;
    }

    public int getLateCount() {
        return lateCount;
    }

    public int getEarlyCount() {
        return earlyCount;
    }

    public int getSignOutCount() {
        return signOutCount;
    }

    public int getEventionCount() {
        return eventionCount;
    }

    public int getOthersCount() {
        return othersCount;
    }

    public int getAbnormalCount() {
        return abnormalCount;
    }

    public int getAbsenceCount() {
        return absenceCount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
