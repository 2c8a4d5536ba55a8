/*
 * Carries one recorded video's metadata as eleven string fields and lets it cross Android
 * component boundaries as a Parcelable. writeToParcel writes the fields in a fixed order. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must change together.
 */
package com.almevel.klt.feature.recorded.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordBean implements Parcelable{

    /**
     * CREATOR is the static factory Android uses to rebuild instances and arrays of this class
     * from a Parcel.
     */
    public static final Creator<RecordBean> CREATOR = new Creator<RecordBean>() {
        @Override
        public RecordBean createFromParcel(Parcel source) {
            return new RecordBean(source);
        }

        @Override
        public RecordBean[] newArray(int size) {
            return new RecordBean[size];
        }
    };
    /**
     * Every field is a String, including the numeric ones such as size, duration in milliseconds
     * and update time, which the list adapter parses when it shows them.
     */
    private String description;
    private String duration;
    private String durationMsec;
    private String id;
    private String origUrl;
    private String sdMp4Size;
    private String sdMp4Url;
    private String snapshotUrl;
    private String updateTime;
    private String vid;
    private String videoName;

    /**
     * The no-argument constructor leaves all fields null, and the setters fill them.
     */
    public RecordBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel strings are read by
     * position, so any mismatch would put values into the wrong fields.
     */
    protected RecordBean(Parcel in) {
        this.description = in.readString();
        this.duration = in.readString();
        this.durationMsec = in.readString();
        this.id = in.readString();
        this.origUrl = in.readString();
        this.sdMp4Size = in.readString();
        this.sdMp4Url = in.readString();
        this.snapshotUrl = in.readString();
        this.updateTime = in.readString();
        this.vid = in.readString();
        this.videoName = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDurationMsec() {
        return durationMsec;
    }

    public void setDurationMsec(String durationMsec) {
        this.durationMsec = durationMsec;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public String getSdMp4Size() {
        return sdMp4Size;
    }

    public void setSdMp4Size(String sdMp4Size) {
        this.sdMp4Size = sdMp4Size;
    }

    public String getSdMp4Url() {
        return sdMp4Url;
    }

    public void setSdMp4Url(String sdMp4Url) {
        this.sdMp4Url = sdMp4Url;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.duration);
        dest.writeString(this.durationMsec);
        dest.writeString(this.id);
        dest.writeString(this.origUrl);
        dest.writeString(this.sdMp4Size);
        dest.writeString(this.sdMp4Url);
        dest.writeString(this.snapshotUrl);
        dest.writeString(this.updateTime);
        dest.writeString(this.vid);
        dest.writeString(this.videoName);
    }
}
