/*
 * Carries one safety-log entry and its attached files as a Parcelable, so an entry can be handed
 * between Android components. The Parcel constructor and writeToParcel must keep the same field
 * order: createTime, id, secureLog, nikeName, type, then the file list. The nested LogFileListBean
 * follows the same pattern for its three strings. The outer bean writes and rebuilds that list
 * through LogFileListBean.CREATOR, so changing either class's field order breaks reading for both.
 */
package com.almevel.klt.feature.safelog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SafetylogListBean implements Parcelable{

    private long createTime;
    private String id;
    private String secureLog;
    private String nikeName;
    private String type;
    private List<LogFileListBean> logFileList;


    /**
     * Reads each field in exactly the order writeToParcel writes it. Swapping or dropping one read
     * shifts every later value, for example putting the id string into secureLog.
     */
    protected SafetylogListBean(Parcel in) {
        createTime = in.readLong();
        id = in.readString();
        secureLog = in.readString();
        nikeName = in.readString();
        type = in.readString();
        // Rebuilds each element through LogFileListBean.CREATOR. A null list written by
        // writeTypedList comes back as null here, not as an empty list.
        logFileList = in.createTypedArrayList(LogFileListBean.CREATOR);
    }

    /**
     * Parcelable needs this static CREATOR. The framework calls createFromParcel to rebuild a bean
     * and newArray to size typed arrays.
     */
    public static final Creator<SafetylogListBean> CREATOR = new Creator<SafetylogListBean>() {
        @Override
        public SafetylogListBean createFromParcel(Parcel in) {
            return new SafetylogListBean(in);
        }

        @Override
        public SafetylogListBean[] newArray(int size) {
            return new SafetylogListBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeString(id);
        dest.writeString(secureLog);
        dest.writeString(nikeName);
        dest.writeString(type);
        // writeTypedList writes a count and then calls each element's writeToParcel. It must stay
        // last to match the read order in the constructor.
        dest.writeTypedList(logFileList);
    }

    public String  getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * secureLog has a getter but no setter in this class, so within it the field is filled from a
     * Parcel.
     */
    public String getSecureLog() {
        return secureLog;
    }


    public List<LogFileListBean> getLogFileList() {
        return logFileList;
    }

    public void setLogFileList(List<LogFileListBean> logFileList) {
        this.logFileList = logFileList;
    }


    public static class LogFileListBean implements Parcelable{

        private String fileOriginalName;
        private String fileType;
        private String fileUrl;

        /**
         * Reads fileOriginalName, fileType and fileUrl in the same order writeToParcel writes them
         * below.
         */
        protected LogFileListBean(Parcel in) {
            fileOriginalName = in.readString();
            fileType = in.readString();
            fileUrl = in.readString();
        }

        public static final Creator<LogFileListBean> CREATOR = new Creator<LogFileListBean>() {
            @Override
            public LogFileListBean createFromParcel(Parcel in) {
                return new LogFileListBean(in);
            }

            @Override
            public LogFileListBean[] newArray(int size) {
                return new LogFileListBean[size];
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

        public void setFileOriginalName(String fileOriginalName) {
            this.fileOriginalName = fileOriginalName;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        @Override
        public String toString() {
            return "LogFileListBean{" +
                    ", fileOriginalName='" + fileOriginalName + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", fileUrl='" + fileUrl + '\'' +
                    '}';
        }

    }

    @Override
    public String toString() {
        // Prints createTime, secureLog, nikeName and the file list. The list's elements print
        // through LogFileListBean.toString.
        return "SafetylogListBean{" +
                ", createTime=" + createTime +
                ", secureLog='" + secureLog + '\'' +
                ", nikeName='" + nikeName + '\'' +
                ", logFileList=" + logFileList +
                '}';
    }
}
