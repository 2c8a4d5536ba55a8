/*
 * Holds a downloadable file's original name, type and URL, and moves between Android components as
 * a Parcel of three strings. writeToParcel and the protected constructor use the same order: name,
 * type, URL. Callers can also build an instance with the public no-argument constructor and fill
 * it through the setters.
 */
package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileListBean implements Parcelable {
    //<summary>
    //文件原始名称
    //</summary>
    private String fileOriginalName;

    //<summary>
    //文件类型
    //</summary>
    private String fileType;

    //<summary>
    //文件地址，用于下载
    //</summary>
    private String fileUrl;


    public void setFileOriginalName(String fileOriginalName) {
        this.fileOriginalName = fileOriginalName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }


    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileOriginalName);
        dest.writeString(this.fileType);
        dest.writeString(this.fileUrl);
    }

    public FileListBean() {
    }

    /**
     * The read order must match writeToParcel. Because all three values are strings, a mismatch
     * would swap them silently instead of failing.
     */
    protected FileListBean(Parcel in) {
        this.fileOriginalName = in.readString();
        this.fileType = in.readString();
        this.fileUrl = in.readString();
    }

    public static final Parcelable.Creator<FileListBean> CREATOR = new Parcelable.Creator<FileListBean>() {
        @Override
        public FileListBean createFromParcel(Parcel source) {
            return new FileListBean(source);
        }

        @Override
        public FileListBean[] newArray(int size) {
            return new FileListBean[size];
        }
    };
}
