package com.almevel.klt.feature.inspectionInt.bean;

/**
 * 巡检异常类型(公司、编号、名称)
 */
public class NfcRiskBean {

    private String companyId;
    private String id;
    private String riskType;

    public NfcRiskBean(String companyId, String id, String riskType) {
        this.companyId = companyId;
        this.id = id;
        this.riskType = riskType;
    }

    public String getId() {
        return id;
    }

    public String getRiskType() {
        return riskType;
    }
}
