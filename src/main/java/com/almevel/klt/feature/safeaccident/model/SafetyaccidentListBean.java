package com.almevel.klt.feature.safeaccident.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 风险隐患：列表的一行，也是详情页的内容
 */
public class SafetyaccidentListBean implements Parcelable {

    private String id;
    private String safetyPeople;
    private String typeId;
    private String typeName;
    private String typeChileName;
    private String questionDesc;
    private String questionType;
    private String date;
    private long createTime;
    private List<FileListBean> fileList;

    protected SafetyaccidentListBean(Parcel in) {
        id = in.readString();
        safetyPeople = in.readString();
        typeId = in.readString();
        typeName = in.readString();
        typeChileName = in.readString();
        questionDesc = in.readString();
        questionType = in.readString();
        date = in.readString();
        createTime = in.readLong();
        fileList = in.createTypedArrayList(FileListBean.CREATOR);
    }

    public static final Creator<SafetyaccidentListBean> CREATOR = new Creator<SafetyaccidentListBean>() {
        @Override
        public SafetyaccidentListBean createFromParcel(Parcel in) {
            return new SafetyaccidentListBean(in);
        }

        @Override
        public SafetyaccidentListBean[] newArray(int size) {
            return new SafetyaccidentListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(safetyPeople);
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeString(typeChileName);
        dest.writeString(questionDesc);
        dest.writeString(questionType);
        dest.writeString(date);
        dest.writeLong(createTime);
        dest.writeTypedList(fileList);
    }

    public String getId() {
        return id;
    }

    public String getSafetyPeople() {
        return safetyPeople;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeChileName() {
        return typeChileName;
    }

    public String getQuestionDesc() {
        return questionDesc;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getDate() {
        return date;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public static class FileListBean implements Parcelable {

        private String fileOriginalName;
        private String fileType;
        private String fileUrl;

        protected FileListBean(Parcel in) {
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
            dest.writeString(fileOriginalName);
            dest.writeString(fileType);
            dest.writeString(fileUrl);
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
