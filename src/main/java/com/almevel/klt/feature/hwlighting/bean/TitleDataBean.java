package com.almevel.klt.feature.hwlighting.bean;

/**
 * 集中器 (streetLamp/dtuList 一项), 作为标签页标题
 */
public class TitleDataBean {
    private String id;
    private String className;

    public String getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }
}
