package com.almevel.klt.feature.alarmseting.bean;

/**
 * 可关联的项目 (statisticsPhoneRoot/findAllSiteName 一项); select 为本地选中状态
 */
public class AlarmProjectBean {
    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
