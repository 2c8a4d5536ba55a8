package com.almevel.klt.data.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 离线巡检用的本地 nfc 卡信息
 */
public class NfcCardLocalBean extends RealmObject {
    @PrimaryKey
    private String id;
    private String nfcId;//卡号
    private String createTime;
    private String latItude;//纬度
    private String longItude;//经度
    private String location;
    private String locationDesc;//地址描述

    /**
     * Realm 建对象要用的无参构造
     */
    public NfcCardLocalBean() {
    }

    public String getId() {
        return id;
    }

    public String getNfcId() {
        return nfcId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLatItude() {
        return latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationDesc() {
        return locationDesc;
    }
}
