/*
 * Holds one person's contact and role details for list screens, along with a selection flag, a
 * not-clickable flag, a letters string and a nested UserInfo. It can travel between Android
 * components through Java serialization or as a Parcel. In the Parcel path, writeToParcel and the
 * protected Parcel constructor must handle the fields in exactly the same order, so any field
 * added to one has to be added to the other at the same position. userId, currentSafetyManager,
 * currentManagerPhone, post and user have getters but no setters in this class.
 */
package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AnquanyuanBean implements Serializable,Parcelable {
    /**
     * Fixed serialization id, so serialized instances stay readable while the field layout remains
     * compatible; changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = -901282232265734225L;

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel; newArray
     * only allocates an empty array of the requested length.
     */
    public static final Parcelable.Creator<AnquanyuanBean> CREATOR = new Parcelable.Creator<AnquanyuanBean>() {

        public AnquanyuanBean createFromParcel(Parcel source) {
            return new AnquanyuanBean(source);
        }

        public AnquanyuanBean[] newArray(int size) {
            return new AnquanyuanBean[size];
        }
    };

    private String contacts;
    private String id;
    private String nikename;
    private String phone;
    private String roleId;
    private String userIcon;
    private String userName;
    /**
     * Selection state for list UI; both isSelect() and getSelect() return it, and it is carried in
     * the Parcel as one byte.
     */
    private boolean isSelect;
    /**
     * Flag callers set to mark the entry as not clickable; parcelled right after isSelect.
     */
    private boolean uncliclable;
    private String isOnline;
    private String letters;
    private String userId;
    private String currentSafetyManager;
    private String currentManagerPhone;
    private String post;
    private UserInfo user;


    public boolean isUncliclable() {
        return uncliclable;
    }

    public void setUncliclable(boolean uncliclable) {
        this.uncliclable = uncliclable;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Second accessor for the same isSelect field, returning exactly what isSelect() returns.
     */
    public boolean getSelect() {
        return isSelect;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrentSafetyManager() {
        return currentSafetyManager;
    }

    public String getCurrentManagerPhone() {
        return currentManagerPhone;
    }

    public String getPost() {
        return post;
    }

    public UserInfo getUser() {
        return user;
    }


    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getId() {
        return id;
    }

    public String getNikename() {
        return nikename;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Includes only the basic contact fields plus isSelect and isOnline; uncliclable, letters,
     * userId, the manager fields, post and user are not printed.
     */
    @Override
    public String toString() {
        return "AnquanyuanBean{" +
                ", contacts='" + contacts + '\'' +
                ", id='" + id + '\'' +
                ", nikename='" + nikename + '\'' +
                ", phone='" + phone + '\'' +
                ", roleId='" + roleId + '\'' +
                ", userIcon='" + userIcon + '\'' +
                ", userName='" + userName + '\'' +
                ", isSelect=" + isSelect +
                ", isOnline='" + isOnline + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.contacts);
        dest.writeString(this.id);
        dest.writeString(this.nikename);
        dest.writeString(this.phone);
        dest.writeString(this.roleId);
        dest.writeString(this.userIcon);
        dest.writeString(this.userName);
        // Each boolean travels as one byte, 1 for true and 0 for false, and the constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.uncliclable ? (byte) 1 : (byte) 0);
        dest.writeString(this.isOnline);
        dest.writeString(this.letters);
        dest.writeString(this.userId);
        dest.writeString(this.currentSafetyManager);
        dest.writeString(this.currentManagerPhone);
        dest.writeString(this.post);
        // The nested UserInfo is written with Java serialization, so UserInfo has to implement
        // Serializable; a null user is written as null and read back as null.
        dest.writeSerializable(this.user);
    }

    /**
     * Reads in the order writeToParcel writes: seven strings, two flag bytes, six more strings,
     * then the serialized user. Reading out of order would shift every later field without any
     * error for the strings.
     */
    protected AnquanyuanBean(Parcel in) {
        this.contacts = in.readString();
        this.id = in.readString();
        this.nikename = in.readString();
        this.phone = in.readString();
        this.roleId = in.readString();
        this.userIcon = in.readString();
        this.userName = in.readString();
        this.isSelect = in.readByte() != 0;
        this.uncliclable = in.readByte() != 0;
        this.isOnline = in.readString();
        this.letters = in.readString();
        this.userId = in.readString();
        this.currentSafetyManager = in.readString();
        this.currentManagerPhone = in.readString();
        this.post = in.readString();
        // The cast is needed because readSerializable returns Serializable; it throws
        // ClassCastException if the parcel holds another type at this position.
        this.user = (UserInfo) in.readSerializable();
    }
}
