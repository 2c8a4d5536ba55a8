package com.almevel.klt.feature.eventHandling.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 项目 (collectAlarmInfo/findProjectNameList)
 */
public class LocalBean implements Parcelable {
    private String uuid;
    private String projectName;

    public String getUuid() {
        return uuid;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public LocalBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeString(this.projectName);
    }

    protected LocalBean(Parcel in) {
        this.uuid = in.readString();
        this.projectName = in.readString();
    }

    public static final Creator<LocalBean> CREATOR = new Creator<LocalBean>() {
        @Override
        public LocalBean createFromParcel(Parcel source) {
            return new LocalBean(source);
        }

        @Override
        public LocalBean[] newArray(int size) {
            return new LocalBean[size];
        }
    };
}
