/*
 * Carries one company check-in location: longitude and latitude kept as strings, an address
 * description, the valid check-in radius in meters, an attendance description and a delete flag.
 * It moves between Android components as a Parcel, and writeToParcel and the protected constructor
 * handle the eight fields in the same order. Every String getter turns a null field into an empty
 * string, so callers can display or compare values without null checks. getMeter has no such
 * fallback.
 */
package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyAddressBean implements Parcelable {

    private String id;
    private String companyId;

    //经度
    private String longItude;

    //纬度
    private String latItude;
    private String addressDesc;

    //打卡有效距离
    private int meter;
    private String attendanceDesc;
    private String delFlag;

    /**
     * Reads in the order writeToParcel writes: id, companyId, longitude, latitude and addressDesc
     * as strings, then meter as an int, then attendanceDesc and delFlag. Changing one side without
     * the other misreads every later field.
     */
    protected CompanyAddressBean(Parcel in) {
        id = in.readString();
        companyId = in.readString();
        longItude = in.readString();
        latItude = in.readString();
        addressDesc = in.readString();
        meter = in.readInt();
        attendanceDesc = in.readString();
        delFlag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(companyId);
        dest.writeString(longItude);
        dest.writeString(latItude);
        dest.writeString(addressDesc);
        dest.writeInt(meter);
        dest.writeString(attendanceDesc);
        dest.writeString(delFlag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompanyAddressBean> CREATOR = new Creator<CompanyAddressBean>() {
        @Override
        public CompanyAddressBean createFromParcel(Parcel in) {
            return new CompanyAddressBean(in);
        }

        @Override
        public CompanyAddressBean[] newArray(int size) {
            return new CompanyAddressBean[size];
        }
    };

    public String getId() {
        // Example: if a parcel carried a null id, or setId(null) was called, getId() returns ""
        // rather than null.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompanyId() {
        return companyId == null ? "" : companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLongItude() {
        return longItude == null ? "" : longItude;
    }

    public void setLongItude(String longItude) {
        this.longItude = longItude;
    }

    public String getLatItude() {
        return latItude == null ? "" : latItude;
    }

    public void setLatItude(String latItude) {
        this.latItude = latItude;
    }

    public String getAddressDesc() {
        return addressDesc == null ? "" : addressDesc;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    /**
     * Unlike the String getters there is no fallback here, so a radius that was never set reads as
     * 0.
     */
    public int getMeter() {
        return meter;
    }

    public void setMeter(int meter) {
        this.meter = meter;
    }

    public String getAttendanceDesc() {
        return attendanceDesc == null ? "" : attendanceDesc;
    }

    public void setAttendanceDesc(String attendanceDesc) {
        this.attendanceDesc = attendanceDesc;
    }

    public String getDelFlag() {
        return delFlag == null ? "" : delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

}
