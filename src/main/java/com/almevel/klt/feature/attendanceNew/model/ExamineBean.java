package com.almevel.klt.feature.attendanceNew.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条请假申请（我的申请、待我审批的列表项和详情）
 */
public class ExamineBean implements Parcelable {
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
    private String auditName;
    private String auditMessage;
    private String auditTime;
    private String userIcon;
    private String createTime;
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

    public String getAuditName() {
        return auditName;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public List<FileListBean> getFileList() {
        return fileList;
    }

    public static class FileListBean implements Parcelable {
        /**
         * 1 为图片
         */
        private String fileType;
        private String fileUrl;

        public String getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        protected FileListBean(Parcel in) {
            fileType = in.readString();
            fileUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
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

    protected ExamineBean(Parcel in) {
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
        auditName = in.readString();
        auditMessage = in.readString();
        auditTime = in.readString();
        userIcon = in.readString();
        createTime = in.readString();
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
        dest.writeString(auditName);
        dest.writeString(auditMessage);
        dest.writeString(auditTime);
        dest.writeString(userIcon);
        dest.writeString(createTime);
        dest.writeString(status);
        dest.writeTypedList(fileList == null ? new ArrayList<FileListBean>() : fileList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamineBean> CREATOR = new Creator<ExamineBean>() {
        @Override
        public ExamineBean createFromParcel(Parcel in) {
            return new ExamineBean(in);
        }

        @Override
        public ExamineBean[] newArray(int size) {
            return new ExamineBean[size];
        }
    };
}
