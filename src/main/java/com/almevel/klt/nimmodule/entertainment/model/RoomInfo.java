/*
 * Data holder for one chat room record: identifiers, display text, a broadcasturl, the owning user
 * and a Channel, carried inside AllLocaleBean and passed between Android components as a
 * Parcelable. writeToParcel sends twelve strings followed by the user and channel objects, and the
 * Parcel constructor reads them back in that same order. Any added field must therefore go into
 * both methods at the same position. Because the class is also Serializable, Java serialization of
 * it covers user and channel too, which works only if UserInfo and Channel are serializable.
 */
package com.almevel.klt.nimmodule.entertainment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.klt.data.bean.UserInfo;
import com.almevel.klt.feature.entertainment.model.Channel;

import java.io.Serializable;

public class RoomInfo implements Serializable, Parcelable {
    /**
     * Changing it breaks deserialization of instances serialized with the current value.
     */
    private static final long serialVersionUID = -901282232217323695L;
    /**
     * The framework finds this field by name through reflection when a parcel is read, as in
     * AllLocaleBean's readParcelable call, so it must stay public, static and named CREATOR.
     */
    public static final Creator<RoomInfo> CREATOR = new Creator<RoomInfo>() {
        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };
    /**
     * id, roomid and channelId are separate identifiers, all kept as unparsed strings that may be
     * null.
     */
    private String id;
    private String localeId;
    private String localeName;
    private String roomid;
    private String name;
    private String accid;
    private String announcement;
    private String broadcasturl;
    private String channelId;
    private String code;
    private String desc;
    /**
     * userId holds only an id while user holds a full object; nothing here keeps the two
     * consistent.
     */
    private String userId;
    private UserInfo user;
    private Channel channel;


    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setBroadcasturl(String broadcasturl) {
        this.broadcasturl = broadcasturl;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getId() {

        return id;
    }

    public String getLocaleId() {
        return localeId;
    }

    public String getLocaleName() {
        return localeName;
    }

    public String getRoomid() {
        return roomid;
    }

    public String getName() {
        return name;
    }

    public String getAccid() {
        return accid;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getBroadcasturl() {
        return broadcasturl;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public UserInfo getUser() {
        return user;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the constructor reads the same twelve strings in this sequence before the
        // two objects.
        dest.writeString(this.id);
        dest.writeString(this.localeId);
        dest.writeString(this.localeName);
        dest.writeString(this.roomid);
        dest.writeString(this.name);
        dest.writeString(this.accid);
        dest.writeString(this.announcement);
        dest.writeString(this.broadcasturl);
        dest.writeString(this.channelId);
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.userId);
        // writeParcelable stores each object's class name ahead of its fields, and a null object
        // is written and read back as null.
        dest.writeParcelable(this.user, flags);
        dest.writeParcelable(this.channel, flags);
    }

    /**
     * Leaves every field null until setters fill it.
     */
    public RoomInfo() {
    }

    protected RoomInfo(Parcel in) {
        this.id = in.readString();
        this.localeId = in.readString();
        this.localeName = in.readString();
        this.roomid = in.readString();
        this.name = in.readString();
        this.accid = in.readString();
        this.announcement = in.readString();
        this.broadcasturl = in.readString();
        this.channelId = in.readString();
        this.code = in.readString();
        this.desc = in.readString();
        this.userId = in.readString();
        // Each nested read uses its own class's loader so the app classes named in the parcel can
        // be resolved.
        this.user = in.readParcelable(UserInfo.class.getClassLoader());
        this.channel = in.readParcelable(Channel.class.getClassLoader());
    }

    @Override
    public String toString() {
        // Lists every field for logging; user and channel appear through their own toString, and
        // userId comes last here though it is parcelled before user.
        return "RoomInfo{" +
                "id='" + id + '\'' +
                ", localeId='" + localeId + '\'' +
                ", localeName='" + localeName + '\'' +
                ", roomid='" + roomid + '\'' +
                ", name='" + name + '\'' +
                ", accid='" + accid + '\'' +
                ", announcement='" + announcement + '\'' +
                ", broadcasturl='" + broadcasturl + '\'' +
                ", channelId='" + channelId + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", user=" + user +
                ", channel=" + channel +
                ", userId='" + userId + '\'' +
                '}';
    }
}
