/*
 * Data holder for one locale record: string fields plus a nested RoomInfo, passed between Android
 * components as a Parcelable and also declared Serializable. writeToParcel and the Parcel
 * constructor form a pair that must handle the same fields in the same order. A parcel carries
 * values without names, so one missing or swapped field shifts every later value. toString yields
 * only localeName, so anything that displays this object through toString shows just that name.
 */
package com.almevel.klt.nimmodule.entertainment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AllLocaleBean implements Serializable, Parcelable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -901284982217323695L;
    /**
     * Parcelable requires this static field: createFromParcel rebuilds an instance from a parcel,
     * and newArray allocates a typed array.
     */
    public static final Creator<AllLocaleBean> CREATOR = new Creator<AllLocaleBean>() {
        @Override
        public AllLocaleBean createFromParcel(Parcel source) {
            return new AllLocaleBean(source);
        }

        @Override
        public AllLocaleBean[] newArray(int size) {
            return new AllLocaleBean[size];
        }
    };
    /**
     * Every scalar field is a String, so numeric-looking values such as faultCount come unparsed
     * and may be null.
     */
    private String delFlag;
    private String id;
    private String localeLiveStatus;
    private String localeName;
    private String localePrincipal;
    private String localePrincipalPhone;
    private String localeStatus;
    private String planTime;
    private String startWorkDate;
    private String userId;
    private String faultCount;
    private String accidentCount;
    /**
     * Nested room record; null is allowed, since writeParcelable and readParcelable carry a null
     * through unchanged.
     */
    private RoomInfo room;
    private String projectTime;

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public String getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(String faultCount) {
        this.faultCount = faultCount;
    }

    public String getAccidentCount() {
        return accidentCount;
    }

    public void setAccidentCount(String accidentCount) {
        this.accidentCount = accidentCount;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocaleLiveStatus(String localeLiveStatus) {
        this.localeLiveStatus = localeLiveStatus;
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    public void setLocalePrincipal(String localePrincipal) {
        this.localePrincipal = localePrincipal;
    }

    public void setLocalePrincipalPhone(String localePrincipalPhone) {
        this.localePrincipalPhone = localePrincipalPhone;
    }

    public void setLocaleStatus(String localeStatus) {
        this.localeStatus = localeStatus;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public void setStartWorkDate(String startWorkDate) {
        this.startWorkDate = startWorkDate;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRoom(RoomInfo room) {
        this.room = room;
    }

    public String getDelFlag() {

        return delFlag;
    }

    public String getId() {
        return id;
    }

    public String getLocaleLiveStatus() {
        return localeLiveStatus;
    }

    public String getLocaleName() {
        return localeName;
    }

    public String getLocalePrincipal() {
        return localePrincipal;
    }

    public String getLocalePrincipalPhone() {
        return localePrincipalPhone;
    }

    public String getLocaleStatus() {
        return localeStatus;
    }

    public String getPlanTime() {
        return planTime;
    }

    public String getStartWorkDate() {
        return startWorkDate;
    }

    public String getUserId() {
        return userId;
    }

    public RoomInfo getRoom() {
        return room;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.delFlag);
        dest.writeString(this.id);
        dest.writeString(this.localeLiveStatus);
        dest.writeString(this.localeName);
        dest.writeString(this.localePrincipal);
        dest.writeString(this.localePrincipalPhone);
        dest.writeString(this.localeStatus);
        dest.writeString(this.planTime);
        dest.writeString(this.startWorkDate);
        dest.writeString(this.userId);
        dest.writeString(this.faultCount);
        dest.writeString(this.accidentCount);
        // Writes the room's class name before its fields, letting readParcelable find RoomInfo's
        // CREATOR.
        dest.writeParcelable(this.room, flags);
        dest.writeString(this.projectTime);
    }

    /**
     * Leaves every field null; values arrive through the setters.
     */
    public AllLocaleBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel; each read must mirror the matching write in
     * writeToParcel.
     */
    protected AllLocaleBean(Parcel in) {
        this.delFlag = in.readString();
        this.id = in.readString();
        this.localeLiveStatus = in.readString();
        this.localeName = in.readString();
        this.localePrincipal = in.readString();
        this.localePrincipalPhone = in.readString();
        this.localeStatus = in.readString();
        this.planTime = in.readString();
        this.startWorkDate = in.readString();
        this.userId = in.readString();
        this.faultCount = in.readString();
        this.accidentCount = in.readString();
        // RoomInfo's class loader lets the unparceller resolve the app class named in the parcel.
        this.room = in.readParcelable(RoomInfo.class.getClassLoader());
        this.projectTime = in.readString();
    }

    @Override
    public String toString() {
        // Returns null when localeName was never set.
        return localeName;
    }
}
