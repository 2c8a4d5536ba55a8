package com.almevel.klt.feature.inventoryManagement.bean;

/**
 * 规格型号 (specification/list 一项)
 */
public class SpecTypeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
