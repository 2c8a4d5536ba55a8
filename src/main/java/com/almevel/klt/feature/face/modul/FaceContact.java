/*
 * Holds one person's record for the face-entry screens and makes it Parcelable so it can be passed
 * between Android components. The record is a set of plain string fields plus two UI flags.
 * writeToParcel and the Parcel constructor mirror each other field by field, and the CREATOR
 * rebuilds instances through that constructor. Through the CN interface, chinese() exposes
 * nikename as the record's text value.
 */
package com.almevel.klt.feature.face.modul;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.klt.util.contactsutil.cn.CN;

public class FaceContact implements CN, Parcelable {
    private String faceIdentifyCode;

    /**
     * Never returns null: an unset or null flag comes back as an empty string, while every other
     * getter returns its field unchanged.
     */
    public String getIsFaceFlag() {
        return isFaceFlag==null?"":isFaceFlag;
    }

    public void setIsFaceFlag(String isFaceFlag) {
        this.isFaceFlag = isFaceFlag;
    }

    private String isFaceFlag;
    private String phone;
    private String roleId;
    private String nikename;
    private String isOnline;
    private String faceImageCode;
    private String id;
    private String userIcon;
    private String userName;
    private String contacts;
    private String status;
    /**
     * UI-only state, false for a new instance; both booleans travel through the parcel as single
     * bytes.
     */
    private boolean isClick = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getFaceIdentifyCode() {
        return faceIdentifyCode;
    }

    public void setFaceIdentifyCode(String faceIdentifyCode) {
        this.faceIdentifyCode = faceIdentifyCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getFaceImageCode() {
        return faceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        this.faceImageCode = faceImageCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns nikename, not userName, so the CN value is null whenever no nickname was set.
     */
    @Override
    public String chinese() {
        return nikename;
    }

    public FaceContact() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with isFaceFlag after status on
     * both sides. A field added, removed or moved in one method must change in the other, or every
     * later value shifts into the wrong field.
     */
    protected FaceContact(Parcel in) {
        faceIdentifyCode = in.readString();
        phone = in.readString();
        roleId = in.readString();
        nikename = in.readString();
        isOnline = in.readString();
        faceImageCode = in.readString();
        id = in.readString();
        userIcon = in.readString();
        userName = in.readString();
        contacts = in.readString();
        status = in.readString();
        isFaceFlag=in.readString();
        // A byte of 0 means false and any other value true, which decodes the 1 or 0 written by
        // writeToParcel.
        isClick = in.readByte() != 0;
        isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors; only strings and bytes
        // are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(faceIdentifyCode);
        dest.writeString(phone);
        dest.writeString(roleId);
        dest.writeString(nikename);
        dest.writeString(isOnline);
        dest.writeString(faceImageCode);
        dest.writeString(id);
        dest.writeString(userIcon);
        dest.writeString(userName);
        dest.writeString(contacts);
        dest.writeString(status);
        dest.writeString(isFaceFlag);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which the constructor
        // reads back with != 0.
        dest.writeByte((byte) (isClick ? 1 : 0));
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray allocates an array of the requested size with empty slots, e.g. size 3 gives three
     * null entries.
     */
    public static final Creator<FaceContact> CREATOR = new Creator<FaceContact>() {
        @Override
        public FaceContact createFromParcel(Parcel in) {
            return new FaceContact(in);
        }

        @Override
        public FaceContact[] newArray(int size) {
            return new FaceContact[size];
        }
    };
}
