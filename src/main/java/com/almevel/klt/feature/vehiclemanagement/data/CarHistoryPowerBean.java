/*
 * Holds eight string fields of one upkeep entry, with a getter and setter for each, and lets
 * Android pass an instance between components inside a Parcel. The constructor reads and
 * writeToParcel writes the fields in the same fixed order, createTime first and vehicleId last,
 * because a Parcel stores values by position and not by name. CREATOR is the hook the platform
 * calls to rebuild instances from a Parcel.
 */
package com.almevel.klt.feature.vehiclemanagement.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor is protected, so code outside this package and its subclasses gets
 * instances only through CREATOR.
 */
public class CarHistoryPowerBean implements Parcelable {

    private String createTime;
    private String id;
    private String upkeepDate;
    private String upkeepDesc;
    private String upkeepMileage;
    private String upkeepMoney;
    private String upkeepPlace;
    private String vehicleId;

    /**
     * Reads values by position. Any read that is added, removed or moved without the same change
     * in writeToParcel shifts every later field into the wrong slot. A field written as null is
     * read back as null.
     */
    protected CarHistoryPowerBean(Parcel in) {
        createTime = in.readString();
        id = in.readString();
        upkeepDate = in.readString();
        upkeepDesc = in.readString();
        upkeepMileage = in.readString();
        upkeepMoney = in.readString();
        upkeepPlace = in.readString();
        vehicleId = in.readString();
    }

    /**
     * Parcelable requires a static field with exactly this name. newArray only allocates an array
     * of the given size, holding nulls.
     */
    public static final Creator<CarHistoryPowerBean> CREATOR = new Creator<CarHistoryPowerBean>() {
        @Override
        public CarHistoryPowerBean createFromParcel(Parcel in) {
            return new CarHistoryPowerBean(in);
        }

        @Override
        public CarHistoryPowerBean[] newArray(int size) {
            return new CarHistoryPowerBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the constructor reads. flags is ignored since every field is a plain
     * string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createTime);
        dest.writeString(id);
        dest.writeString(upkeepDate);
        dest.writeString(upkeepDesc);
        dest.writeString(upkeepMileage);
        dest.writeString(upkeepMoney);
        dest.writeString(upkeepPlace);
        dest.writeString(vehicleId);
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpkeepDate() {
        return upkeepDate;
    }

    public void setUpkeepDate(String upkeepDate) {
        this.upkeepDate = upkeepDate;
    }

    public String getUpkeepDesc() {
        return upkeepDesc;
    }

    public void setUpkeepDesc(String upkeepDesc) {
        this.upkeepDesc = upkeepDesc;
    }

    public String getUpkeepMileage() {
        return upkeepMileage;
    }

    public void setUpkeepMileage(String upkeepMileage) {
        this.upkeepMileage = upkeepMileage;
    }

    public String getUpkeepMoney() {
        return upkeepMoney;
    }

    public void setUpkeepMoney(String upkeepMoney) {
        this.upkeepMoney = upkeepMoney;
    }

    public String getUpkeepPlace() {
        return upkeepPlace;
    }

    public void setUpkeepPlace(String upkeepPlace) {
        this.upkeepPlace = upkeepPlace;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
