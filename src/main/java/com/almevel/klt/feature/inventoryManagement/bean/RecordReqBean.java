package com.almevel.klt.feature.inventoryManagement.bean;

import java.util.List;

/**
 * 出库单提交 (warehouseRecord/out)
 */
public class RecordReqBean {
    private String id;
    private String projectId;
    private String warehouseId;
    private String type;
    private String submitterId;
    private String submitterName;
    private List<GoBillProductBean> commodityReqList;

    public void setId(String id) {
        this.id = id;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubmitterId(String submitterId) {
        this.submitterId = submitterId;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public void setCommodityReqList(List<GoBillProductBean> commodityReqList) {
        this.commodityReqList = commodityReqList;
    }
}
