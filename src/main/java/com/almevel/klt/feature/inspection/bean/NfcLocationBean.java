package com.almevel.klt.feature.inspection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 巡检点:NFC标签里的JSON(房间编号、房间名)
 */
public class NfcLocationBean implements Parcelable {

    private String roomCode;
    private String roomName;

    protected NfcLocationBean(Parcel in) {
        roomCode = in.readString();
        roomName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roomCode);
        dest.writeString(roomName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NfcLocationBean> CREATOR = new Creator<NfcLocationBean>() {
        @Override
        public NfcLocationBean createFromParcel(Parcel in) {
            return new NfcLocationBean(in);
        }

        @Override
        public NfcLocationBean[] newArray(int size) {
            return new NfcLocationBean[size];
        }
    };

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomName() {
        return roomName;
    }
}
