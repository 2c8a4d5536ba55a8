package com.almevel.klt.feature.inventoryManagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 库存统计: 仓库汇总 (statistics/find 一项) 或其明细 (statistics/findInfo 一项)
 * type 1 采购入库 2 工程领料 3 余料回库 4 余料利用
 */
public class InventoryStatisticsBean implements Parcelable {
    private String id;
    private String name;
    private String updateTime;
    private String procurementCount;
    private String surplusUseCount;
    private String surplusCount;
    private String actualUse;
    private String commoditySpecificationId;
    private String commoditySpecificationName;
    private int type;
    private String length;
    private String remark;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getProcurementCount() {
        return procurementCount;
    }

    public String getSurplusUseCount() {
        return surplusUseCount;
    }

    public String getSurplusCount() {
        return surplusCount;
    }

    public String getActualUse() {
        return actualUse;
    }

    public String getCommoditySpecificationId() {
        return commoditySpecificationId;
    }

    public String getCommoditySpecificationName() {
        return commoditySpecificationName;
    }

    public int getType() {
        return type;
    }

    public String getLength() {
        return length;
    }

    public String getRemark() {
        return remark;
    }

    public String getImage() {
        return image;
    }

    public InventoryStatisticsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.updateTime);
        dest.writeString(this.procurementCount);
        dest.writeString(this.surplusUseCount);
        dest.writeString(this.surplusCount);
        dest.writeString(this.actualUse);
        dest.writeString(this.commoditySpecificationId);
        dest.writeString(this.commoditySpecificationName);
        dest.writeInt(this.type);
        dest.writeString(this.length);
        dest.writeString(this.remark);
        dest.writeString(this.image);
    }

    protected InventoryStatisticsBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.updateTime = in.readString();
        this.procurementCount = in.readString();
        this.surplusUseCount = in.readString();
        this.surplusCount = in.readString();
        this.actualUse = in.readString();
        this.commoditySpecificationId = in.readString();
        this.commoditySpecificationName = in.readString();
        this.type = in.readInt();
        this.length = in.readString();
        this.remark = in.readString();
        this.image = in.readString();
    }

    public static final Creator<InventoryStatisticsBean> CREATOR = new Creator<InventoryStatisticsBean>() {
        @Override
        public InventoryStatisticsBean createFromParcel(Parcel source) {
            return new InventoryStatisticsBean(source);
        }

        @Override
        public InventoryStatisticsBean[] newArray(int size) {
            return new InventoryStatisticsBean[size];
        }
    };
}
