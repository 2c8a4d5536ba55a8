/*
 * Holds one shared document's string fields plus a selection flag, and moves them between
 * components through Android's Parcel mechanism. The Parcel constructor and writeToParcel handle
 * the same nine strings in the same order, and CREATOR lets the platform rebuild instances from
 * that stream. isSelect lives only in memory and is never written to the parcel.
 */
package com.almevel.klt.feature.document.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DocumentBean implements Parcelable {

    private String createTime;
    private String fileOriginalName;
    private String fileSize;
    private String id;
    private String shareUserId;
    private String shareNikename;
    private String fileUrl;
    private String letters;
    private String isRead;
    /**
     * writeToParcel does not write this flag and the Parcel constructor does not set it, so an
     * instance rebuilt from a parcel always starts with it false.
     */
    private boolean isSelect ;


    /**
     * Reads the nine strings in exactly the order writeToParcel writes them. A field added on one
     * side must go in at the same position on the other, or every later field shifts by one. For
     * example, swapping the letters and fileUrl reads here would put the URL into letters.
     */
    protected DocumentBean(Parcel in) {
        createTime=in.readString();
        fileOriginalName=in.readString();
        fileSize=in.readString();
        id=in.readString();
        shareUserId=in.readString();
        letters=in.readString();
        fileUrl=in.readString();
        shareNikename=in.readString();
        isRead=in.readString();
    }

    /**
     * Parcel and Bundle readers use this to rebuild instances; newArray only allocates an array of
     * the given size whose slots are all null.
     */
    public static final Creator<DocumentBean> CREATOR = new Creator<DocumentBean>() {
        @Override
        public DocumentBean createFromParcel(Parcel in) {
            return new DocumentBean(in);
        }

        @Override
        public DocumentBean[] newArray(int size) {
            return new DocumentBean[size];
        }
    };

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public void setFileOriginalName(String fileOriginalName) {
        this.fileOriginalName = fileOriginalName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(String shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getShareNikename() {
        return shareNikename;
    }

    public void setShareNikename(String shareNikename) {
        this.shareNikename = shareNikename;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match the reading order in DocumentBean(Parcel)
        parcel.writeString(createTime);
        parcel.writeString(fileOriginalName);
        parcel.writeString(fileSize);
        parcel.writeString(id);
        parcel.writeString(shareUserId);
        parcel.writeString(letters);
        parcel.writeString(fileUrl);
        parcel.writeString(shareNikename);
        parcel.writeString(isRead);
    }
}
