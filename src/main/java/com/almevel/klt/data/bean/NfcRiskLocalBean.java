package com.almevel.klt.data.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 离线巡检用的本地风险类型
 */
public class NfcRiskLocalBean extends RealmObject {
    @PrimaryKey
    private String id;
    private String companyId;
    private String riskType;//风险类型名称

    /**
     * Realm 建对象要用的无参构造
     */
    public NfcRiskLocalBean() {
    }

    public String getId() {
        return id;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getRiskType() {
        return riskType;
    }
}
