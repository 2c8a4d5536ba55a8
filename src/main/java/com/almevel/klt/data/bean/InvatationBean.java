/*
 * Bundles an invitation: channel information, a type string and a list of invited users, each with
 * an icon and a nickname. It supports both Java serialization and Parcel. In the Parcel,
 * channelInfo is written as a nested Parcelable with its class name, type as a string, and
 * userArray as a typed list rebuilt through UserArrayInfo.CREATOR. The protected constructor reads
 * these three in the same order.
 */
package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class InvatationBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -901282239865783695L;

    private ChannelInfoBean channelInfo;
    private String type;
    private List<UserArrayInfo> userArray;

    public ChannelInfoBean getChannelInfo() {
        return channelInfo;

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the userArray field under a different name; it is null if no list was set or a null
     * list was parcelled.
     */
    public List<UserArrayInfo> getUserList() {
        return userArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the data, so ChannelInfoBean has to
        // implement Parcelable and is read back with its own class loader; a null channelInfo is
        // written and read back as null.
        dest.writeParcelable(this.channelInfo, flags);
        dest.writeString(this.type);
        dest.writeTypedList(this.userArray);
    }

    public InvatationBean() {
    }

    protected InvatationBean(Parcel in) {
        this.channelInfo = in.readParcelable(ChannelInfoBean.class.getClassLoader());
        this.type = in.readString();
        // Each element is rebuilt by UserArrayInfo.CREATOR; a list written as null comes back as
        // null, not as an empty list.
        this.userArray = in.createTypedArrayList(UserArrayInfo.CREATOR);
    }

    public static final Parcelable.Creator<InvatationBean> CREATOR = new Parcelable.Creator<InvatationBean>() {
        @Override
        public InvatationBean createFromParcel(Parcel source) {
            return new InvatationBean(source);
        }

        @Override
        public InvatationBean[] newArray(int size) {
            return new InvatationBean[size];
        }
    };

    /**
     * One invited user's icon and nickname; it is Serializable as well as Parcelable so it can sit
     * inside the outer bean in either form.
     */
    public static class UserArrayInfo implements Serializable, Parcelable {

        private static final long serialVersionUID = -901282239869527695L;

        private String userIcon;
        private String nikename;

        public String getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userIcon);
            dest.writeString(this.nikename);
        }

        public UserArrayInfo() {
        }

        /**
         * Reads the icon and then the nickname, the same order writeToParcel uses.
         */
        protected UserArrayInfo(Parcel in) {
            this.userIcon = in.readString();
            this.nikename = in.readString();
        }

        /**
         * Used by the outer InvatationBean constructor's createTypedArrayList to rebuild each
         * user.
         */
        public static final Parcelable.Creator<UserArrayInfo> CREATOR = new Parcelable.Creator<UserArrayInfo>() {
            @Override
            public UserArrayInfo createFromParcel(Parcel source) {
                return new UserArrayInfo(source);
            }

            @Override
            public UserArrayInfo[] newArray(int size) {
                return new UserArrayInfo[size];
            }
        };
    }
}
