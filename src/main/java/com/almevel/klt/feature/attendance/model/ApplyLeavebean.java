package com.almevel.klt.feature.attendance.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条请假申请（旧版详情、审批，消息类型 9 打开）
 */
public class ApplyLeavebean implements Parcelable {
    private String id;
    private String typeId;
    private String typeName;
    private String startTime;
    private String endTime;
    private String leaveReason;
    private String applicantId;
    private String applicantName;
    /**
     * 审批人 id、姓名，多人时以逗号分隔
     */
    private String approveId;
    private String approveName;
    private String auditMessage;
    /**
     * 0 待审批，1 通过，2 不通过
     */
    private String status;
    private List<FileListBean> fileList;

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public String getApplicantId() {
        return applicantId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public String getApproveId() {
        return approveId;
    }

    public String getApproveName() {
        return approveName;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public String getStatus() {
        return status;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public static class FileListBean implements Parcelable {
        private String id;
        /**
         * 1 为图片
         */
        private String fileType;
        private String fileUrl;

        public String getId() {
            return id;
        }

        public String getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        protected FileListBean(Parcel in) {
            id = in.readString();
            fileType = in.readString();
            fileUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(fileType);
            dest.writeString(fileUrl);
        }

        @Override
        public int describeContents() {
            return 0;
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
    }

    protected ApplyLeavebean(Parcel in) {
        id = in.readString();
        typeId = in.readString();
        typeName = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        leaveReason = in.readString();
        applicantId = in.readString();
        applicantName = in.readString();
        approveId = in.readString();
        approveName = in.readString();
        auditMessage = in.readString();
        status = in.readString();
        fileList = in.createTypedArrayList(FileListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(leaveReason);
        dest.writeString(applicantId);
        dest.writeString(applicantName);
        dest.writeString(approveId);
        dest.writeString(approveName);
        dest.writeString(auditMessage);
        dest.writeString(status);
        dest.writeTypedList(fileList == null ? new ArrayList<FileListBean>() : fileList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApplyLeavebean> CREATOR = new Creator<ApplyLeavebean>() {
        @Override
        public ApplyLeavebean createFromParcel(Parcel in) {
            return new ApplyLeavebean(in);
        }

        @Override
        public ApplyLeavebean[] newArray(int size) {
            return new ApplyLeavebean[size];
        }
    };
}
