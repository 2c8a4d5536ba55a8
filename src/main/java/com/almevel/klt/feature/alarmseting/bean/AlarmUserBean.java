package com.almevel.klt.feature.alarmseting.bean;

import java.io.Serializable;

/**
 * 报警人员 (cloud_server/findAllUser 一项); select 为本地选中状态
 */
public class AlarmUserBean implements Serializable {
    private String accid;
    private String nikename;
    private String phone;
    private String userIcon;
    private boolean select;

    public String getAccid() {
        return accid;
    }

    public String getNikename() {
        return nikename;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
