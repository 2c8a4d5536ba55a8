package com.almevel.klt.feature.workticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 工作票。auditStatus "0" 待审批、"1" 已通过、"2" 已拒绝；时间为 "yyyy-MM-dd HH:mm:ss"
 */
public class WorkticketBean implements Parcelable {

    private String id;
    private String localeId;
    private String localeName;
    private String remarks;
    private String userId;
    private String userName;
    private String auditUserId;
    private String auditUserName;
    private String auditStatus;
    private String auditTime;
    private String createTime;
    private List<FileListBean> fileList;

    protected WorkticketBean(Parcel in) {
        id = in.readString();
        localeId = in.readString();
        localeName = in.readString();
        remarks = in.readString();
        userId = in.readString();
        userName = in.readString();
        auditUserId = in.readString();
        auditUserName = in.readString();
        auditStatus = in.readString();
        auditTime = in.readString();
        createTime = in.readString();
        fileList = in.createTypedArrayList(FileListBean.CREATOR);
    }

    public static final Creator<WorkticketBean> CREATOR = new Creator<WorkticketBean>() {
        @Override
        public WorkticketBean createFromParcel(Parcel in) {
            return new WorkticketBean(in);
        }

        @Override
        public WorkticketBean[] newArray(int size) {
            return new WorkticketBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(localeId);
        dest.writeString(localeName);
        dest.writeString(remarks);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(auditUserId);
        dest.writeString(auditUserName);
        dest.writeString(auditStatus);
        dest.writeString(auditTime);
        dest.writeString(createTime);
        dest.writeTypedList(fileList);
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

    public String getRemarks() {
        return remarks;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public static class FileListBean implements Parcelable {

        private String id;
        private String fileOriginalName;
        private String fileType;
        private String fileUrl;

        protected FileListBean(Parcel in) {
            id = in.readString();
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
            dest.writeString(id);
            dest.writeString(fileOriginalName);
            dest.writeString(fileType);
            dest.writeString(fileUrl);
        }

        public String getId() {
            return id;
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
