package com.almevel.klt.feature.inventoryManagement.bean;

/**
 * 仓库 (warehouse/list 一项, 用 warehouseName) 或项目 (project/list 一项, 用 name)
 */
public class WareHouseBean {
    private String id;
    private String warehouseName;
    private String name;

    public String getId() {
        return id;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public String getName() {
        return name;
    }
}
