package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播间/会议室信息，经 Intent 以 Parcelable 传给观看页
 */
public class ChannelInfoBean implements Parcelable {
    private String id;
    private String cid;//直播频道 id
    private String name;
    private String accid;//主播云信账号
    private String userId;
    private String localeId;//工地 id
    private String localeName;//工地名称
    private String rtmpPullUrl;//拉流地址
    private String pushUrl;//推流地址
    private String status;//"1" 为视频
    private String tvMeeting;//"1" 为电视会议
    private String currentSafetyManager;//当前安全员
    private String premiereDate;//开播时间
    private boolean record;//是否录播
    private UserInfo user;//主播

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public String getAccid() {
        return accid;
    }

    public String getUserId() {
        return userId;
    }

    public String getLocaleId() {
        return localeId;
    }

    public String getLocaleName() {
        return localeName;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getTvMeeting() {
        return tvMeeting;
    }

    public void setTvMeeting(String tvMeeting) {
        this.tvMeeting = tvMeeting;
    }

    public String getCurrentSafetyManager() {
        return currentSafetyManager;
    }

    public String getPremiereDate() {
        return premiereDate;
    }

    public boolean isRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public UserInfo getUser() {
        return user;
    }

    public ChannelInfoBean() {
    }

    /**
     * 读的顺序和 writeToParcel 写的顺序一致
     */
    protected ChannelInfoBean(Parcel in) {
        id = in.readString();
        cid = in.readString();
        name = in.readString();
        accid = in.readString();
        userId = in.readString();
        localeId = in.readString();
        localeName = in.readString();
        rtmpPullUrl = in.readString();
        pushUrl = in.readString();
        status = in.readString();
        tvMeeting = in.readString();
        currentSafetyManager = in.readString();
        premiereDate = in.readString();
        record = in.readByte() != 0;
        user = (UserInfo) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cid);
        dest.writeString(name);
        dest.writeString(accid);
        dest.writeString(userId);
        dest.writeString(localeId);
        dest.writeString(localeName);
        dest.writeString(rtmpPullUrl);
        dest.writeString(pushUrl);
        dest.writeString(status);
        dest.writeString(tvMeeting);
        dest.writeString(currentSafetyManager);
        dest.writeString(premiereDate);
        dest.writeByte(record ? (byte) 1 : (byte) 0);
        dest.writeSerializable(user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChannelInfoBean> CREATOR = new Creator<ChannelInfoBean>() {
        @Override
        public ChannelInfoBean createFromParcel(Parcel in) {
            return new ChannelInfoBean(in);
        }

        @Override
        public ChannelInfoBean[] newArray(int size) {
            return new ChannelInfoBean[size];
        }
    };
}
