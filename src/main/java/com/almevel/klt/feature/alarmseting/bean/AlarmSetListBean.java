package com.almevel.klt.feature.alarmseting.bean;

/**
 * 报警配置列表一项 (statisticsPhoneRoot/findAllAlarmDispose)
 */
public class AlarmSetListBean {
    private String id;
    private String name;
    private String alarmName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlarmName() {
        return alarmName;
    }
}
