/*
 * Describes a selected participant by name, a contract string, an outside-company flag, an int
 * show type and an icon, and can be serialized or passed as a Parcel. The Parcel carries userName,
 * isOutCompany, contrct and liveShowType in that order, and the protected constructor reads them
 * back in the same order.
 */
package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AnquanyuanSelectBean implements Serializable,Parcelable {
    private static final long serialVersionUID = -901282298678783695L;

    public static final Creator<AnquanyuanSelectBean> CREATOR = new Creator<AnquanyuanSelectBean>() {

        public AnquanyuanSelectBean createFromParcel(Parcel source) {
            return new AnquanyuanSelectBean(source);
        }

        public AnquanyuanSelectBean[] newArray(int size) {
            return new AnquanyuanSelectBean[size];
        }
    };

    private String userName;
    private boolean isOutCompany;
    private String contrct ;
    private int liveShowType;
    private String userIcon;

    public int getLiveShowType() {
        return liveShowType;
    }

    public void setLiveShowType(int liveShowType) {
        this.liveShowType = liveShowType;
    }

    /**
     * userIcon stays null and liveShowType stays 0 until set.
     */
    public AnquanyuanSelectBean(String userName, String contrct, boolean isOutCompany) {
        this.userName = userName;
        this.isOutCompany = isOutCompany;
        this.contrct = contrct;
    }

    /**
     * Sets name, contract and icon; isOutCompany keeps its default false and liveShowType its
     * default 0.
     */
    public AnquanyuanSelectBean(String userName, String contrct, String userIcon) {
        this.userName = userName;
        this.isOutCompany = isOutCompany;
        this.contrct = contrct;
        this.userIcon = userIcon;
    }

    public String getContrct() {
        return contrct;
    }

    public String getUserName() {
        return userName;
    }

    public boolean getIsOutCompany() {
        return this.isOutCompany;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeByte(this.isOutCompany ? (byte) 1 : (byte) 0);
        dest.writeString(this.contrct);
        dest.writeInt(this.liveShowType);
    }

    /**
     * Treats any nonzero byte as true, which matches the 1 or 0 that writeToParcel writes for
     * isOutCompany.
     */
    protected AnquanyuanSelectBean(Parcel in) {
        this.userName = in.readString();
        this.isOutCompany = in.readByte() != 0;
        this.contrct = in.readString();
        this.liveShowType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
