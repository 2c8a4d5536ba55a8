package com.almevel.klt.feature.safelog.model;

/**
 * 搜索条件里按姓名联想出的人员
 */
public class SelectpersonData {

    private String contacts;

    public String getContacts() {
        return contacts;
    }
}
