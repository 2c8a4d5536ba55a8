package com.almevel.klt.feature.account.bean;

/**
 * 施工单位
 */
public class ConstructionCompanybean {

    private String id;
    private String companyName;

    public ConstructionCompanybean(String id, String companyName) {
        this.id = id;
        this.companyName = companyName;
    }

    public String getId() {
        return id;
    }

    public String getCompanyName() {
        return companyName;
    }
}
