package com.almevel.klt.feature.main.model;

import com.almevel.klt.data.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息分类（工作通知、消息通知…）：该类的消息、未读数和最近一条的时间
 */
public class MessageSetBean {

    private String type;
    private List<MessageBean> msgList = new ArrayList<>();
    private int newCount;
    private String recentMsgTime;
    private boolean hasNew;

    public MessageSetBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public List<MessageBean> getMsgList() {
        return msgList;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

    public String getRecentMsgTime() {
        return recentMsgTime;
    }

    public void setRecentMsgTime(String recentMsgTime) {
        this.recentMsgTime = recentMsgTime;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }
}
