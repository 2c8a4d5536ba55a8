/*
 * Holds one file's URL and type string so it can be passed between Android components as a
 * Parcelable; NodelistBean carries a list of them.
 */
package com.almevel.klt.feature.engineering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.klt.feature.engineering.Beans;

public class NodeFileBean implements Parcelable, Beans {

    private String fileUrl;
    private String fileType;

    /**
     * Reads fileUrl and then fileType, the same order writeToParcel writes them; changing one
     * order without the other swaps the two values.
     */
    protected NodeFileBean(Parcel in) {
        fileUrl = in.readString();
        fileType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NodeFileBean> CREATOR = new Creator<NodeFileBean>() {
        @Override
        public NodeFileBean createFromParcel(Parcel in) {
            return new NodeFileBean(in);
        }

        @Override
        public NodeFileBean[] newArray(int size) {
            return new NodeFileBean[size];
        }
    };

    /**
     * Exposes fileType under the shorter name type.
     */
    public String getType() {
        return fileType;
    }

    public void setType(String type) {
        this.fileType = type;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String url) {
        this.fileUrl = url;
    }
}
