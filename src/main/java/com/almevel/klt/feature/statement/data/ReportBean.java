package com.almevel.klt.feature.statement.data;

/**
 * 生成的考勤报表：文件名和下载地址
 */
public class ReportBean {
    private String fileName;
    private String url;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
