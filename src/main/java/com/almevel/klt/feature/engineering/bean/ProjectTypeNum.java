/*
 * Holds a project's task statistics: total, normal, warning, overdue and completed counts, plus an
 * update date. TaskListActivity builds it with Gson from the taskStatistics field of its response
 * and copies each value into the list header.
 */
package com.almevel.klt.feature.engineering.bean;

public class ProjectTypeNum {

    /**
     * The counts are Strings, so they go straight into TextView.setText; a field missing from the
     * JSON leaves its value null.
     */
    private String completeCount;
    private String overdueCount;
    private String normalCount;
    private String total;
    private String updateDate;
    private String warningCount;


    public String getCompleteCount() {
        return completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public String getOverdueCount() {
        return overdueCount;
    }

    public void setOverdueCount(String overdueCount) {
        this.overdueCount = overdueCount;
    }

    public String getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(String normalCount) {
        this.normalCount = normalCount;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(String warningCount) {
        this.warningCount = warningCount;
    }
}
