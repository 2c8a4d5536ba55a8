package com.almevel.klt.feature.hwlighting.bean;

/**
 * 回路信息 (streetLamp/getStreetLamps 一项)
 */
public class LoopInfoBean {
    private String id;
    private String name;
    private String equipmentNo;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }
}
