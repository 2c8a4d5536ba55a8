package com.almevel.klt.feature.vehiclemanagement.data;

/**
 * 油品（或充电）类型
 */
public class GasTypeBean {
    private String id;
    private String oilsName;

    public String getId() {
        return id;
    }

    public String getOilsName() {
        return oilsName;
    }
}
