package com.almevel.klt.feature.vehiclemanagement.data;

/**
 * 当天参考油价：0号柴油、92号、95号汽油
 */
public class GasPriceBean {
    private String type0;
    private String type92;
    private String type95;

    public String getType0() {
        return type0;
    }

    public String getType92() {
        return type92;
    }

    public String getType95() {
        return type95;
    }
}
