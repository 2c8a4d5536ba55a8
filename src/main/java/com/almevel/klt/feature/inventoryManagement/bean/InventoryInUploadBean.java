package com.almevel.klt.feature.inventoryManagement.bean;

import java.util.List;

/**
 * 重新提交的出入库单 (warehouseRecord/in|out); commodityReoqList 发送时改名为 commodityReqList
 */
public class InventoryInUploadBean {
    private String id;
    private int type;
    private String projectId;
    private String warehouseId;
    private String submitterId;
    private String submitterName;
    private List<EntryBean.CommodityReoqListBean> commodityReoqList;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setSubmitterId(String submitterId) {
        this.submitterId = submitterId;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public void setCommodityReoqList(List<EntryBean.CommodityReoqListBean> commodityReoqList) {
        this.commodityReoqList = commodityReoqList;
    }
}
