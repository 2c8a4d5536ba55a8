package com.almevel.klt.feature.edutraining.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 点播视频(inspectionVideoFile/findAllVideoFile)
 */
public class TrainDemandBean implements Parcelable {

    private String fileName;
    private String fileTitle;
    private String createTime;
    private String views;

    protected TrainDemandBean(Parcel in) {
        fileName = in.readString();
        fileTitle = in.readString();
        createTime = in.readString();
        views = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileTitle);
        dest.writeString(createTime);
        dest.writeString(views);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrainDemandBean> CREATOR = new Creator<TrainDemandBean>() {
        @Override
        public TrainDemandBean createFromParcel(Parcel in) {
            return new TrainDemandBean(in);
        }

        @Override
        public TrainDemandBean[] newArray(int size) {
            return new TrainDemandBean[size];
        }
    };

    public String getFileName() {
        return fileName;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getViews() {
        return views;
    }
}
