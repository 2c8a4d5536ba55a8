/*
 * Holds the form data of a task node as Strings: audit fields, executor, planned and actual
 * completion times, remarks, status, creation time and task name. It travels inside NodelistBean
 * through writeParcelable and readParcelable, so writeToParcel and the Parcel constructor must
 * keep the same field order. A public no-argument constructor also lets it be built empty and
 * filled through setters.
 */
package com.almevel.klt.feature.engineering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.klt.feature.engineering.Beans;

public class NodelistDetail implements Parcelable, Beans {

    /**
     * All fourteen fields are Strings, including times and status codes, so no format is checked
     * when they are set or parcelled.
     */
    private String auditStatus;
    private String auditUserId;
    private String auditUserName;
    private String executorUserName;
    private String id;
    private String nodeId;
    private String nodeName;
    private String planCompleteTime;
    private String ratifyOpinion;
    private String realityCompleteTime;
    private String remarks;
    private String status;
    /**
     * createTime and taskName come last in both parcel methods; a field inserted in only one of
     * them shifts every value read after it.
     */
    private String createTime;
    private String taskName;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(String auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getExecutorUserName() {
        return executorUserName;
    }

    public void setExecutorUserName(String executorUserName) {
        this.executorUserName = executorUserName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getPlanCompleteTime() {
        return planCompleteTime;
    }

    public void setPlanCompleteTime(String planCompleteTime) {
        this.planCompleteTime = planCompleteTime;
    }

    public String getRatifyOpinion() {
        return ratifyOpinion;
    }

    public void setRatifyOpinion(String ratifyOpinion) {
        this.ratifyOpinion = ratifyOpinion;
    }

    public String getRealityCompleteTime() {
        return realityCompleteTime;
    }

    public void setRealityCompleteTime(String realityCompleteTime) {
        this.realityCompleteTime = realityCompleteTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    /**
     * Lists the first twelve fields; createTime and taskName do not appear in the text.
     */
    @Override
    public String toString() {
        return "NodelistDetail{" +
                "auditStatus='" + auditStatus + '\'' +
                ", auditUserId='" + auditUserId + '\'' +
                ", auditUserName='" + auditUserName + '\'' +
                ", executorUserName='" + executorUserName + '\'' +
                ", id='" + id + '\'' +
                ", nodeId='" + nodeId + '\'' +
                ", nodeName='" + nodeName + '\'' +
                ", planCompleteTime='" + planCompleteTime + '\'' +
                ", ratifyOpinion='" + ratifyOpinion + '\'' +
                ", realityCompleteTime='" + realityCompleteTime + '\'' +
                ", remarks='" + remarks + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because only Strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in the Parcel constructor: fourteen strings, from
        // auditStatus first to taskName last.
        dest.writeString(this.auditStatus);
        dest.writeString(this.auditUserId);
        dest.writeString(this.auditUserName);
        dest.writeString(this.executorUserName);
        dest.writeString(this.id);
        dest.writeString(this.nodeId);
        dest.writeString(this.nodeName);
        dest.writeString(this.planCompleteTime);
        dest.writeString(this.ratifyOpinion);
        dest.writeString(this.realityCompleteTime);
        dest.writeString(this.remarks);
        dest.writeString(this.status);
        dest.writeString(this.createTime);
        dest.writeString(this.taskName);
    }

    /**
     * Empty constructor for building an instance field by field; Gson also uses a no-argument
     * constructor when one exists.
     */
    public NodelistDetail() {
    }

    /**
     * Reads the fourteen strings back in the order writeToParcel wrote them; null values come back
     * as null.
     */
    protected NodelistDetail(Parcel in) {
        this.auditStatus = in.readString();
        this.auditUserId = in.readString();
        this.auditUserName = in.readString();
        this.executorUserName = in.readString();
        this.id = in.readString();
        this.nodeId = in.readString();
        this.nodeName = in.readString();
        this.planCompleteTime = in.readString();
        this.ratifyOpinion = in.readString();
        this.realityCompleteTime = in.readString();
        this.remarks = in.readString();
        this.status = in.readString();
        this.createTime = in.readString();
        this.taskName = in.readString();
    }

    /**
     * Looked up by readParcelable in NodelistBean through NodelistDetail's class loader.
     */
    public static final Parcelable.Creator<NodelistDetail> CREATOR = new Parcelable.Creator<NodelistDetail>() {
        @Override
        public NodelistDetail createFromParcel(Parcel source) {
            return new NodelistDetail(source);
        }

        @Override
        public NodelistDetail[] newArray(int size) {
            return new NodelistDetail[size];
        }
    };
}
