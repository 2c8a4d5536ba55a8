package com.almevel.klt.feature.workticket.model;

/**
 * 工作票的一个附件（按日期分组显示）；createTime 为毫秒
 */
public class WorkticketListBean {

    private long createTime;
    private String fileOriginalName;
    private String fileType;
    private String fileUrl;

    public long getCreateTime() {
        return createTime;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
