package com.almevel.klt.feature.engineering.bean;

import com.almevel.klt.feature.engineering.Beans;

/**
 * 任务列表的一项(project/find/task)
 */
public class TasklistBean implements Beans {

    private String id;
    private String taskName;
    private String currentCode;
    private String taskOverdueCount;
    private String taskPrincipalName;
    private String taskTypeName;
    private String taskStartTime;
    private String taskEndTime;
    private String status;

    public String getId() {
        return id;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getCurrentCode() {
        return currentCode;
    }

    public String getTaskOverdueCount() {
        return taskOverdueCount;
    }

    public String getTaskPrincipalName() {
        return taskPrincipalName;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTaskStartTime() {
        return taskStartTime;
    }

    public String getTaskEndTime() {
        return taskEndTime;
    }

    public String getStatus() {
        return status;
    }
}
