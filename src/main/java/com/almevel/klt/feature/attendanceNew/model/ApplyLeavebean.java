package com.almevel.klt.feature.attendanceNew.model;

/**
 * 提交请假后返回的请假记录，只用到 id
 */
public class ApplyLeavebean {
    private String id;

    public String getId() {
        return id;
    }
}
