package com.almevel.klt.feature.document.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件的一个分享对象(share/file/info 的 userList)
 */
public class SharePersonBean implements Parcelable {

    private String userId;
    private String userIcon;
    private String nikename;

    public SharePersonBean(String userId, String userIcon, String nikename) {
        this.userId = userId;
        this.userIcon = userIcon;
        this.nikename = nikename;
    }

    protected SharePersonBean(Parcel in) {
        userId = in.readString();
        userIcon = in.readString();
        nikename = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userIcon);
        dest.writeString(nikename);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SharePersonBean> CREATOR = new Creator<SharePersonBean>() {
        @Override
        public SharePersonBean createFromParcel(Parcel in) {
            return new SharePersonBean(in);
        }

        @Override
        public SharePersonBean[] newArray(int size) {
            return new SharePersonBean[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getNikename() {
        return nikename;
    }
}
