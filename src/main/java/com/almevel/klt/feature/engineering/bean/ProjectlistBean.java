package com.almevel.klt.feature.engineering.bean;

import com.almevel.klt.feature.engineering.Beans;

/**
 * 工程列表的一项(project/find/project)
 */
public class ProjectlistBean implements Beans {

    private String id;
    private String projectName;
    private String overdueCount;
    private String projectPrincipal;
    private String planStartTime;
    private String planEndTime;
    private String status;

    public String getId() {
        return id;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getOverdueCount() {
        return overdueCount;
    }

    public String getProjectPrincipal() {
        return projectPrincipal;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getStatus() {
        return status;
    }
}
