package com.almevel.klt.feature.alarmseting.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报警类型 (statisticsPhoneRoot/findAllAlarmType 一项)
 */
public class AlarmTypeBean implements Parcelable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public AlarmTypeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    protected AlarmTypeBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public static final Creator<AlarmTypeBean> CREATOR = new Creator<AlarmTypeBean>() {
        @Override
        public AlarmTypeBean createFromParcel(Parcel source) {
            return new AlarmTypeBean(source);
        }

        @Override
        public AlarmTypeBean[] newArray(int size) {
            return new AlarmTypeBean[size];
        }
    };
}
