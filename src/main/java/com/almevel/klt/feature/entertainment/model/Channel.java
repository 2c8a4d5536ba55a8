/*
 * Holds the stream addresses of one live channel: HLS, HTTP and RTMP pull URLs, a push URL, and a
 * channel type, all as strings. It moves between components through Java serialization or an
 * Android Parcel, and the Parcel form is just the five strings in a fixed sequence.
 */
package com.almevel.klt.feature.entertainment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Channel implements Serializable, Parcelable {


  /**
   * This is a fixed serialization id; changing it breaks deserialization of instances written with
   * the old id.
   */
  private static final long serialVersionUID = -9052822098217323695L;

  private String hlsPullUrl;

  private String httpPullUrl;

  private String rtmpPullUrl;

  private String pushUrl;

  /**
   * The channel type is free text here; no values are checked.
   */
  private String channelType;

  public void setChannelType(String channelType) {
    this.channelType = channelType;
  }

  public String getChannelType() {
    return channelType;
  }

  public String getPushUrl() {
    return pushUrl;
  }

  public void setPushUrl(String pushUrl) {
    this.pushUrl = pushUrl;
  }

  public void setHlsPullUrl(String hlsPullUrl) {
    this.hlsPullUrl = hlsPullUrl;
  }

  public void setHttpPullUrl(String httpPullUrl) {
    this.httpPullUrl = httpPullUrl;
  }

  public void setRtmpPullUrl(String rtmpPullUrl) {
    this.rtmpPullUrl = rtmpPullUrl;
  }

  public String getHlsPullUrl() {
    return hlsPullUrl;
  }

  public String getHttpPullUrl() {
    return httpPullUrl;
  }

  public String getRtmpPullUrl() {
    return rtmpPullUrl;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The four URLs and the channel type are written in this order, and the Parcel constructor reads them back in the
   * same order. A field added here must be read at the matching position.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.hlsPullUrl);
    dest.writeString(this.httpPullUrl);
    dest.writeString(this.rtmpPullUrl);
    dest.writeString(this.pushUrl);
    dest.writeString(this.channelType);
  }

  /**
   * The no-arg constructor leaves all five fields null until the setters run. Null strings survive
   * a Parcel round trip as null.
   */
  public Channel() {
  }

  protected Channel(Parcel in) {
    this.hlsPullUrl = in.readString();
    this.httpPullUrl = in.readString();
    this.rtmpPullUrl = in.readString();
    this.pushUrl = in.readString();
    this.channelType = in.readString();

  }

  /**
   * Android finds this CREATOR field by name to rebuild a Channel from a Parcel.
   */
  public static final Creator<Channel> CREATOR = new Creator<Channel>() {
    @Override
    public Channel createFromParcel(Parcel source) {
      return new Channel(source);
    }

    @Override
    public Channel[] newArray(int size) {
      return new Channel[size];
    }
  };
}
