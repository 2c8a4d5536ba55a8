package com.almevel.klt.feature.main.model;

import com.almevel.klt.util.contactsutil.cn.CN;

/**
 * 通讯录联系人（find/user/id 返回的一项），按昵称的拼音排序
 */
public class Contact implements CN {

    private String id;
    private String userName;
    private String nikename;
    //联系人姓名
    private String contacts;
    private String phone;
    private String roleId;
    private String userIcon;
    //"1" 为在线
    private String isOnline;
    //列表中是否被点选
    private boolean click;

    @Override
    public String chinese() {
        return nikename;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getNikename() {
        return nikename;
    }

    public String getContacts() {
        return contacts;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
