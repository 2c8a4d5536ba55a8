package com.almevel.klt.data.bean.event;

/**
 * 被邀请连麦的人拒绝了邀请
 */
public class RefuseMicEvent {
    private String userName;
    private String nickName;

    public RefuseMicEvent(String userName, String nickName) {
        this.userName = userName;
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }
}
