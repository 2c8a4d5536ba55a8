package com.almevel.klt.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 推送消息（本地 Realm 保存，按 userId 归属）
 */
public class MessageBean extends RealmObject implements Parcelable {
    @PrimaryKey
    private int id;//自增 id，见 MessageDao.getMaxId
    private String userId;//所属用户
    private String type;//消息类型，见 MessageType
    private String title;
    private String messageContent;
    private String time;//毫秒时间戳
    private String createBy;//发起人
    private String messageId;//业务单据 id
    private String temp;//"1" 为临时
    private String site;//工地
    private String workTicketString;//工作票 json
    private String auditStatus;//审核状态
    private boolean isRead;//已读
    private boolean select;//编辑时选中
    private boolean canSelect;//编辑时可选

    /**
     * Realm 建对象要用的无参构造
     */
    public MessageBean() {
    }

    /**
     * 经 Intent 传给详情页；读的顺序和 writeToParcel 写的顺序一致
     */
    protected MessageBean(Parcel in) {
        id = in.readInt();
        userId = in.readString();
        type = in.readString();
        title = in.readString();
        messageContent = in.readString();
        time = in.readString();
        createBy = in.readString();
        messageId = in.readString();
        temp = in.readString();
        site = in.readString();
        workTicketString = in.readString();
        auditStatus = in.readString();
        isRead = in.readByte() != 0;
        select = in.readByte() != 0;
        canSelect = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(userId);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(messageContent);
        dest.writeString(time);
        dest.writeString(createBy);
        dest.writeString(messageId);
        dest.writeString(temp);
        dest.writeString(site);
        dest.writeString(workTicketString);
        dest.writeString(auditStatus);
        dest.writeByte(isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(select ? (byte) 1 : (byte) 0);
        dest.writeByte(canSelect ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageBean> CREATOR = new Creator<MessageBean>() {
        @Override
        public MessageBean createFromParcel(Parcel in) {
            return new MessageBean(in);
        }

        @Override
        public MessageBean[] newArray(int size) {
            return new MessageBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getTime() {
        return time;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTemp() {
        return temp;
    }

    public String getSite() {
        return site;
    }

    public String getWorkTicketString() {
        return workTicketString;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean canSelect() {
        return canSelect;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
