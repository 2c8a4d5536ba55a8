package com.almevel.klt.feature.inventoryManagement.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 出入库单 (warehouseRecord/list 一项, warehouseRecord/find 的 data)
 * type 1 采购入库 2 工程领料 3 余料回库; status 1 库房方审批 2 库管审批 3 完成 4/5 未通过 6 作废
 */
public class EntryBean implements Parcelable {
    private String id;
    private String projectId;
    private String projectName;
    private String warehouseId;
    private String warehouseName;
    private int type;
    private int status;
    private String date;
    private String submitterId;
    private String submitterName;
    private String rejectCause;
    private String commodityName;
    private String warehouseKeeperName;
    private String warehouseKeeperImg;
    private String warehousePrincipalName;
    private String warehousePrincipalImg;
    private List<CommodityReoqListBean> commodityReoqList;

    public String getId() {
        return id;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSubmitterId() {
        return submitterId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public String getRejectCause() {
        return rejectCause;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public String getWarehouseKeeperName() {
        return warehouseKeeperName;
    }

    public String getWarehouseKeeperImg() {
        return warehouseKeeperImg;
    }

    public String getWarehousePrincipalName() {
        return warehousePrincipalName;
    }

    public String getWarehousePrincipalImg() {
        return warehousePrincipalImg;
    }

    public List<CommodityReoqListBean> getCommodityReoqList() {
        return commodityReoqList;
    }

    public void setCommodityReoqList(List<CommodityReoqListBean> commodityReoqList) {
        this.commodityReoqList = commodityReoqList;
    }

    public EntryBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.projectId);
        dest.writeString(this.projectName);
        dest.writeString(this.warehouseId);
        dest.writeString(this.warehouseName);
        dest.writeInt(this.type);
        dest.writeInt(this.status);
        dest.writeString(this.date);
        dest.writeString(this.submitterId);
        dest.writeString(this.submitterName);
        dest.writeString(this.rejectCause);
        dest.writeString(this.commodityName);
        dest.writeString(this.warehouseKeeperName);
        dest.writeString(this.warehouseKeeperImg);
        dest.writeString(this.warehousePrincipalName);
        dest.writeString(this.warehousePrincipalImg);
        dest.writeTypedList(this.commodityReoqList);
    }

    protected EntryBean(Parcel in) {
        this.id = in.readString();
        this.projectId = in.readString();
        this.projectName = in.readString();
        this.warehouseId = in.readString();
        this.warehouseName = in.readString();
        this.type = in.readInt();
        this.status = in.readInt();
        this.date = in.readString();
        this.submitterId = in.readString();
        this.submitterName = in.readString();
        this.rejectCause = in.readString();
        this.commodityName = in.readString();
        this.warehouseKeeperName = in.readString();
        this.warehouseKeeperImg = in.readString();
        this.warehousePrincipalName = in.readString();
        this.warehousePrincipalImg = in.readString();
        this.commodityReoqList = in.createTypedArrayList(CommodityReoqListBean.CREATOR);
    }

    public static final Creator<EntryBean> CREATOR = new Creator<EntryBean>() {
        @Override
        public EntryBean createFromParcel(Parcel source) {
            return new EntryBean(source);
        }

        @Override
        public EntryBean[] newArray(int size) {
            return new EntryBean[size];
        }
    };

    /**
     * 单据中的一件商品; imageFilePath 为本地原图
     */
    public static class CommodityReoqListBean implements Parcelable {
        private String id;
        private String commodityName;
        private String commoditySpecificationId;
        private String commoditySpecificationName;
        private String length;
        private String remark;
        private String image;
        private String imageFilePath;
        private String projectName;
        private int type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommoditySpecificationId() {
            return commoditySpecificationId;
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

        public String getImageFilePath() {
            return imageFilePath;
        }

        public void setImageFilePath(String imageFilePath) {
            this.imageFilePath = imageFilePath;
        }

        public String getProjectName() {
            return projectName;
        }

        public int getType() {
            return type;
        }

        public CommodityReoqListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.commodityName);
            dest.writeString(this.commoditySpecificationId);
            dest.writeString(this.commoditySpecificationName);
            dest.writeString(this.length);
            dest.writeString(this.remark);
            dest.writeString(this.image);
            dest.writeString(this.imageFilePath);
            dest.writeString(this.projectName);
            dest.writeInt(this.type);
        }

        protected CommodityReoqListBean(Parcel in) {
            this.id = in.readString();
            this.commodityName = in.readString();
            this.commoditySpecificationId = in.readString();
            this.commoditySpecificationName = in.readString();
            this.length = in.readString();
            this.remark = in.readString();
            this.image = in.readString();
            this.imageFilePath = in.readString();
            this.projectName = in.readString();
            this.type = in.readInt();
        }

        public static final Creator<CommodityReoqListBean> CREATOR = new Creator<CommodityReoqListBean>() {
            @Override
            public CommodityReoqListBean createFromParcel(Parcel source) {
                return new CommodityReoqListBean(source);
            }

            @Override
            public CommodityReoqListBean[] newArray(int size) {
                return new CommodityReoqListBean[size];
            }
        };
    }
}
