package com.almevel.klt.data.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 离线巡检用的本地工地
 */
public class NfcSiteLocalBean extends RealmObject {
    @PrimaryKey
    private String id;

    /**
     * Realm 建对象要用的无参构造
     */
    public NfcSiteLocalBean() {
    }
}
