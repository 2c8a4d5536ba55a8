package com.almevel.klt.feature.entertainment.model;

import com.almevel.klt.nimmodule.entertainment.constant.MicStateEnum;

/**
 * 主播端的一个连麦观众：云信账号、昵称、头像、用户 id、角色、房间，以及连麦状态和音视频类型
 */
public class InteractionMember {

    private String account;
    private String name;
    private String avatar;
    private String micUserId;
    private String roleId;
    private String roomId;
    private MicStateEnum micStateEnum = MicStateEnum.NONE;
    //1 视频，2 语音，0 未告知
    private int liveType;

    public InteractionMember(String account, String name, String avatar, String micUserId, String roleId, String roomId) {
        this.account = account;
        this.name = name;
        this.avatar = avatar;
        this.micUserId = micUserId;
        this.roleId = roleId;
        this.roomId = roomId;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMicUserId() {
        return micUserId;
    }

    public MicStateEnum getMicStateEnum() {
        return micStateEnum;
    }

    public void setMicStateEnum(MicStateEnum micStateEnum) {
        this.micStateEnum = micStateEnum;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    @Override
    public String toString() {
        return "InteractionMember{account='" + account + "', name='" + name + "', micUserId='" + micUserId
                + "', roleId='" + roleId + "', roomId='" + roomId + "', micStateEnum=" + micStateEnum + ", liveType=" + liveType + "}";
    }
}
