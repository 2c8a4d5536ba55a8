package com.almevel.klt.feature.inspection.bean;

/**
 * 巡检异常类型:编码和名称
 */
public class Nfcaccidenttypebean {

    private String code;
    private String label;

    public Nfcaccidenttypebean(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
