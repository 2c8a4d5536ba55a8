/*
 * Carries one stock record request between Android components: thirteen string fields plus a list
 * of commodity entries, each read and written through plain getters and setters. The object is
 * flattened by writeToParcel and rebuilt by CREATOR through the protected Parcel constructor,
 * which must read the fields in exactly the order they were written. Every value, including counts
 * and status, is kept as a String, so no parsing or range checks happen here.
 */
package com.almevel.klt.feature.inventoryManagement.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RecordRequTwoBean implements Parcelable {

    private String id;
    private String projectId;
    private String warehouseId;
    private String commodityIds;
    private String type;
    private String commodityCount;
    private String status;
    private String submitterId;
    private String submitterName;
    private String warehousePrincipalId;
    private String warehousePrincipalName;
    private String warehouseKeeperID;
    private String warehouseKeeperName;
    /**
     * Unlike the other fields this list is public, so callers can change it without the setter.
     * Its element type must itself be Parcelable, because the Parcel code writes and reads it
     * through that type's CREATOR.
     */
    public List<EntryBean.CommodityReoqListBean> commodityReqList;

    /**
     * The no-argument constructor leaves every field null, for code that fills the bean through
     * setters.
     */
    public RecordRequTwoBean() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getCommodityIds() {
        return commodityIds;
    }

    public void setCommodityIds(String commodityIds) {
        this.commodityIds = commodityIds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCommodityCount() {
        return commodityCount;
    }

    public void setCommodityCount(String commodityCount) {
        this.commodityCount = commodityCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubmitterId() {
        return submitterId;
    }

    public void setSubmitterId(String submitterId) {
        this.submitterId = submitterId;
    }

    public String getSubmitterName() {
        return submitterName;
    }

    public void setSubmitterName(String submitterName) {
        this.submitterName = submitterName;
    }

    public String getWarehousePrincipalId() {
        return warehousePrincipalId;
    }

    public void setWarehousePrincipalId(String warehousePrincipalId) {
        this.warehousePrincipalId = warehousePrincipalId;
    }

    public String getWarehousePrincipalName() {
        return warehousePrincipalName;
    }

    public void setWarehousePrincipalName(String warehousePrincipalName) {
        this.warehousePrincipalName = warehousePrincipalName;
    }

    public String getWarehouseKeeperID() {
        return warehouseKeeperID;
    }

    public void setWarehouseKeeperID(String warehouseKeeperID) {
        this.warehouseKeeperID = warehouseKeeperID;
    }

    public String getWarehouseKeeperName() {
        return warehouseKeeperName;
    }

    public void setWarehouseKeeperName(String warehouseKeeperName) {
        this.warehouseKeeperName = warehouseKeeperName;
    }

    public List<EntryBean.CommodityReoqListBean> getCommodityReqList() {
        return commodityReqList;
    }

    public void setCommodityReqList(List<EntryBean.CommodityReoqListBean> commodityReqList) {
        this.commodityReqList = commodityReqList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirteen strings and then the list in a fixed sequence. Adding, removing or
     * reordering a line here without the same change in the Parcel constructor shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.projectId);
        dest.writeString(this.warehouseId);
        dest.writeString(this.commodityIds);
        dest.writeString(this.type);
        dest.writeString(this.commodityCount);
        dest.writeString(this.status);
        dest.writeString(this.submitterId);
        dest.writeString(this.submitterName);
        dest.writeString(this.warehousePrincipalId);
        dest.writeString(this.warehousePrincipalName);
        dest.writeString(this.warehouseKeeperID);
        dest.writeString(this.warehouseKeeperName);
        // writeTypedList writes the element count and then each element. A null list is stored as
        // a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.commodityReqList);
    }

    /**
     * Reads values back by position, mirroring writeToParcel; a null string written there comes
     * back as null here.
     */
    protected RecordRequTwoBean(Parcel in) {
        this.id = in.readString();
        this.projectId = in.readString();
        this.warehouseId = in.readString();
        this.commodityIds = in.readString();
        this.type = in.readString();
        this.commodityCount = in.readString();
        this.status = in.readString();
        this.submitterId = in.readString();
        this.submitterName = in.readString();
        this.warehousePrincipalId = in.readString();
        this.warehousePrincipalName = in.readString();
        this.warehouseKeeperID = in.readString();
        this.warehouseKeeperName = in.readString();
        // Rebuilds the list as a new ArrayList using the element type's CREATOR, so the restored
        // bean holds different list objects from the one that was written.
        this.commodityReqList = in.createTypedArrayList(EntryBean.CommodityReoqListBean.CREATOR);
    }

    /**
     * Android requires this to recreate beans from a Parcel, for example when one is passed in an
     * Intent extra. newArray only allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<RecordRequTwoBean> CREATOR = new Parcelable.Creator<RecordRequTwoBean>() {
        @Override
        public RecordRequTwoBean createFromParcel(Parcel source) {
            return new RecordRequTwoBean(source);
        }

        @Override
        public RecordRequTwoBean[] newArray(int size) {
            return new RecordRequTwoBean[size];
        }
    };
}
