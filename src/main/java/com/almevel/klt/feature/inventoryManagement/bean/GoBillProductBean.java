package com.almevel.klt.feature.inventoryManagement.bean;

/**
 * 出库可选的库存商品 (commodity/inventory 一项); select 为本地选中状态
 */
public class GoBillProductBean {
    private String id;
    private String commodityName;
    private String commoditySpecificationId;
    private String commoditySpecificationName;
    private String length;
    private String remark;
    private String image;
    private String projectName;
    private int type;
    private boolean select;

    public void setId(String id) {
        this.id = id;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommoditySpecificationId(String commoditySpecificationId) {
        this.commoditySpecificationId = commoditySpecificationId;
    }

    public String getCommoditySpecificationName() {
        return commoditySpecificationName;
    }

    public void setCommoditySpecificationName(String commoditySpecificationName) {
        this.commoditySpecificationName = commoditySpecificationName;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
