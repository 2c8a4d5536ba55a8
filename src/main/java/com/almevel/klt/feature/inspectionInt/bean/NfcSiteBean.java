package com.almevel.klt.feature.inspectionInt.bean;

/**
 * 巡检站点
 */
public class NfcSiteBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
