package com.almevel.klt.feature.penaltynotice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 处罚通知单：列表的一行，也是详情页的内容。signatureStatus "0" 未签字；
 * 附件 type "1" 是签名图片，"2" 是普通附件
 */
public class PenaltynoticelistBean implements Parcelable {

    private String id;
    private String createName;
    private long createTime;
    private String punishReason;
    private String signatureStatus;
    private List<FileListBean> fileList;

    protected PenaltynoticelistBean(Parcel in) {
        id = in.readString();
        createName = in.readString();
        createTime = in.readLong();
        punishReason = in.readString();
        signatureStatus = in.readString();
        fileList = in.createTypedArrayList(FileListBean.CREATOR);
    }

    public static final Creator<PenaltynoticelistBean> CREATOR = new Creator<PenaltynoticelistBean>() {
        @Override
        public PenaltynoticelistBean createFromParcel(Parcel in) {
            return new PenaltynoticelistBean(in);
        }

        @Override
        public PenaltynoticelistBean[] newArray(int size) {
            return new PenaltynoticelistBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(createName);
        dest.writeLong(createTime);
        dest.writeString(punishReason);
        dest.writeString(signatureStatus);
        dest.writeTypedList(fileList);
    }

    public String getId() {
        return id;
    }

    public String getCreateName() {
        return createName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getPunishReason() {
        return punishReason;
    }

    public String getSignatureStatus() {
        return signatureStatus;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public static class FileListBean implements Parcelable {

        private String type;
        private String fileOriginalName;
        private String fileType;
        private String fileUrl;

        protected FileListBean(Parcel in) {
            type = in.readString();
            fileOriginalName = in.readString();
            fileType = in.readString();
            fileUrl = in.readString();
        }

        public static final Creator<FileListBean> CREATOR = new Creator<FileListBean>() {
            @Override
            public FileListBean createFromParcel(Parcel in) {
                return new FileListBean(in);
            }

            @Override
            public FileListBean[] newArray(int size) {
                return new FileListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(fileOriginalName);
            dest.writeString(fileType);
            dest.writeString(fileUrl);
        }

        public String getType() {
            return type;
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
    }
}
