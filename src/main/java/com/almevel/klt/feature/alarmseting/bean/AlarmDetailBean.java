package com.almevel.klt.feature.alarmseting.bean;

import java.util.List;

/**
 * 报警配置详情 (statisticsPhoneRoot/findAlarmDisposeById); list 是已关联的项目
 */
public class AlarmDetailBean {
    private String id;
    private String name;
    private String alarmName;
    private String alarmRoot;
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public String getAlarmRoot() {
        return alarmRoot;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String siteName;

        public String getId() {
            return id;
        }

        public String getSiteName() {
            return siteName;
        }
    }
}
