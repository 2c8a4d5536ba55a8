package com.almevel.klt.feature.alarmseting.bean;

/**
 * 新增报警配置提交的一条记录 (statisticsPhoneRoot/saveAlarmDispose, 以 JSON 数组提交)
 */
public class SubmitAddBean {
    private String accid;
    private String name;
    private String alarmRoot;
    private String phone;
    private String siteId;

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlarmRoot(String alarmRoot) {
        this.alarmRoot = alarmRoot;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }
}
