package com.almevel.klt.feature.attendanceNew.model;

/**
 * 请假类型（字典项）
 */
public class LeavetypeBean {
    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
