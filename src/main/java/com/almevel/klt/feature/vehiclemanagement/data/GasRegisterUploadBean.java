/*
 * Carries the six values needed to register a refuel. They are the fields of GasHistoryBean minus
 * id and createTime.
 */
package com.almevel.klt.feature.vehiclemanagement.data;

public class GasRegisterUploadBean {
    private String vehicleId;
    private String refuelDate;
    private String refuelMoney;
    private String oilsId;
    private String oilsName;
    private String price;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public GasRegisterUploadBean() {
    }
    /**
     * Assigns the parameters in declaration order. All six are strings, so swapped arguments such
     * as refuelDate and refuelMoney still compile and go unnoticed.
     */
    public GasRegisterUploadBean(String vehicleId, String refuelDate, String refuelMoney, String oilsId, String oilsName, String price) {
        this.vehicleId = vehicleId;
        this.refuelDate = refuelDate;
        this.refuelMoney = refuelMoney;
        this.oilsId = oilsId;
        this.oilsName = oilsName;
        this.price = price;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getRefuelDate() {
        return refuelDate;
    }

    public void setRefuelDate(String refuelDate) {
        this.refuelDate = refuelDate;
    }

    public String getRefuelMoney() {
        return refuelMoney;
    }

    public void setRefuelMoney(String refuelMoney) {
        this.refuelMoney = refuelMoney;
    }

    public String getOilsId() {
        return oilsId;
    }

    public void setOilsId(String oilsId) {
        this.oilsId = oilsId;
    }

    public String getOilsName() {
        return oilsName;
    }

    public void setOilsName(String oilsName) {
        this.oilsName = oilsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
