/*
 * Carries one node of a task: names, times, status, a NodelistDetail form and a list of
 * NodeFileBean attachments. It is Parcelable so the whole tree can travel in an Intent or Bundle.
 * writeToParcel and the Parcel constructor walk the ten fields in one fixed order and hand the
 * form and the files to their own CREATORs.
 */
package com.almevel.klt.feature.engineering.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.almevel.klt.feature.engineering.Beans;

import java.util.List;

public class NodelistBean implements Parcelable, Beans {

    private String auditUserName;
    private String executorUserName;
    private String historyOverdueCount;
    private NodelistDetail nodeForm;
    private String nodeName;
    private String planCompleteTime;
    private String realityCompleteTime;
    private String status;
    private String updateDate;
    /**
     * Attachment files for the node; a null list stays null through parcelling.
     */
    private List<NodeFileBean> formFileList;

    /**
     * Sets only the form and the file list; every other field stays null until a setter fills it.
     */
    public NodelistBean(NodelistDetail nodeForm, List<NodeFileBean> formFileList) {
        this.nodeForm = nodeForm;
        this.formFileList = formFileList;
    }

    protected NodelistBean(Parcel in) {
        auditUserName = in.readString();
        executorUserName = in.readString();
        historyOverdueCount = in.readString();
        // Uses NodelistDetail's class loader so readParcelable can find its CREATOR; a null form
        // written by writeParcelable reads back as null.
        nodeForm = in.readParcelable(NodelistDetail.class.getClassLoader());
        nodeName = in.readString();
        planCompleteTime = in.readString();
        realityCompleteTime = in.readString();
        status = in.readString();
        updateDate = in.readString();
        // Pairs with writeTypedList: a null list is written as a count of -1 and comes back null,
        // and an empty list comes back empty.
        formFileList = in.createTypedArrayList(NodeFileBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.auditUserName);
        dest.writeString(this.executorUserName);
        dest.writeString(this.historyOverdueCount);
        // The flags are passed on so the nested form is written under the same conditions as this
        // bean.
        dest.writeParcelable(this.nodeForm, flags);
        dest.writeString(this.nodeName);
        dest.writeString(this.planCompleteTime);
        dest.writeString(this.realityCompleteTime);
        dest.writeString(this.status);
        dest.writeString(this.updateDate);
        // Written last, so it must also be read last in the Parcel constructor.
        dest.writeTypedList(this.formFileList);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    public static final Creator<NodelistBean> CREATOR = new Creator<NodelistBean>() {
        @Override
        public NodelistBean createFromParcel(Parcel in) {
            return new NodelistBean(in);
        }

        @Override
        public NodelistBean[] newArray(int size) {
            return new NodelistBean[size];
        }
    };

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

    public String getHistoryOverdueCount() {
        return historyOverdueCount;
    }

    public void setHistoryOverdueCount(String historyOverdueCount) {
        this.historyOverdueCount = historyOverdueCount;
    }

    public NodelistDetail getNodeForm() {
        return nodeForm;
    }

    public void setNodeForm(NodelistDetail nodeForm) {
        this.nodeForm = nodeForm;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getPlanCompleteTime() {
        return planCompleteTime;
    }

    public void setPlanCompleteTime(String planCompleteTime) {
        this.planCompleteTime = planCompleteTime;
    }

    public String getRealityCompleteTime() {
        return realityCompleteTime;
    }

    public void setRealityCompleteTime(String realityCompleteTime) {
        this.realityCompleteTime = realityCompleteTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public List<NodeFileBean> getFormFileList() {
        return formFileList;
    }

    public void setFormFileList(List<NodeFileBean> formFileList) {
        this.formFileList = formFileList;
    }
}
