package com.almevel.klt.feature.inspection.bean;

/**
 * 保存巡检记录后服务器返回的记录,其id用于上传附件
 */
public class InspectionMessage {

    private String id;

    public String getId() {
        return id;
    }
}
