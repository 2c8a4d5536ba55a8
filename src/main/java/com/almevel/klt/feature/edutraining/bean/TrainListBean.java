/*
 * Holds one training entry as a mutable bean with twelve string fields and one boolean flag, each
 * read and written through a plain getter and setter. The Parcelable support flattens an entry
 * into an Android Parcel and rebuilds it, so it can be passed between components. writeToParcel
 * and the Parcel constructor must walk the fields in the same order, because a Parcel carries
 * values by position, not by name. CREATOR is the hook the framework uses to call that constructor
 * and to allocate arrays.
 */
package com.almevel.klt.feature.edutraining.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainListBean implements Parcelable {

    private String channelName;
    private String cid;
    private String createTime;
    private String id;
    private String trainInitiator;
    private String trainName;
    private String trainPullUrl;
    private String trainPushUrl;
    private String trainStatus;
    private String trainTitle;
    private String trainId;
    private String trainTerminal;
    /**
     * This flag travels through the Parcel as a single byte rather than as a boolean.
     */
    private boolean isRecord;



    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrainInitiator() {
        return trainInitiator;
    }

    public void setTrainInitiator(String trainInitiator) {
        this.trainInitiator = trainInitiator;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTrainPullUrl() {
        return trainPullUrl;
    }

    public void setTrainPullUrl(String trainPullUrl) {
        this.trainPullUrl = trainPullUrl;
    }

    public String getTrainPushUrl() {
        return trainPushUrl;
    }

    public void setTrainPushUrl(String trainPushUrl) {
        this.trainPushUrl = trainPushUrl;
    }

    public String getTrainStatus() {
        return trainStatus;
    }

    public void setTrainStatus(String trainStatus) {
        this.trainStatus = trainStatus;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public void setTrainTitle(String trainTitle) {
        this.trainTitle = trainTitle;
    }

    public String getTrainTerminal() {
        return trainTerminal;
    }

    public void setTrainTerminal(String trainTerminal) {
        this.trainTerminal = trainTerminal;
    }

    public String getTrainId() {
        return trainId;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.id);
        dest.writeString(this.trainInitiator);
        dest.writeString(this.trainName);
        dest.writeString(this.trainPullUrl);
        dest.writeString(this.trainPushUrl);
        dest.writeString(this.trainStatus);
        dest.writeString(this.trainTitle);
        dest.writeString(this.trainId);
        dest.writeString(this.trainTerminal);
        dest.writeString(this.cid);
        // true is stored as byte 1 and false as byte 0, which the readByte check in the
        // constructor reverses.
        dest.writeByte(this.isRecord ? (byte) 1 : (byte) 0);
        dest.writeString(this.channelName);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a string written as
     * null comes back as null.
     */
    protected TrainListBean(Parcel in) {
        this.createTime = in.readString();
        this.id = in.readString();
        this.trainInitiator = in.readString();
        this.trainName = in.readString();
        this.trainPullUrl = in.readString();
        this.trainPushUrl = in.readString();
        this.trainStatus = in.readString();
        this.trainTitle = in.readString();
        this.trainId = in.readString();
        this.trainTerminal = in.readString();
        this.cid = in.readString();
        // Any nonzero byte counts as true, so the 1 written above restores true and the 0 restores
        // false.
        this.isRecord = in.readByte() != 0;
        this.channelName = in.readString();
    }

    /**
     * The framework finds this field by name when unmarshalling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<TrainListBean> CREATOR = new Parcelable.Creator<TrainListBean>() {
        @Override
        public TrainListBean createFromParcel(Parcel source) {
            return new TrainListBean(source);
        }

        @Override
        public TrainListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework fills when it
            // reads typed arrays.
            return new TrainListBean[size];
        }
    };

    @Override
    public String toString() {
        // Lists every field in parcel order as name='value' pairs, with isRecord left unquoted; a
        // null field prints as the text null.
        return "TrainListBean{" +
                ", createTime='" + createTime + '\'' +
                ", id='" + id + '\'' +
                ", trainInitiator='" + trainInitiator + '\'' +
                ", trainName='" + trainName + '\'' +
                ", trainPullUrl='" + trainPullUrl + '\'' +
                ", trainPushUrl='" + trainPushUrl + '\'' +
                ", trainStatus='" + trainStatus + '\'' +
                ", trainTitle='" + trainTitle + '\'' +
                ", trainId='" + trainId + '\'' +
                ", trainTerminal='" + trainTerminal + '\'' +
                ", cid='" + cid + '\'' +
                ", isRecord=" + isRecord +
                ", channelName='" + channelName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means none of the parceled fields is a file descriptor, so no special content flags
        // are reported.
        return 0;
    }
}
