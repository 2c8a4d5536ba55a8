/*
 * Holds one refuel entry as eight string fields: id, createTime, vehicle, oil id and name, price,
 * date and amount. It has getters and setters and no other logic. Only the implicit no-arg
 * constructor exists, so every field is null until set. Unlike CarHistoryPowerBean it is not
 * Parcelable.
 */
package com.almevel.klt.feature.vehiclemanagement.data;

public class GasHistoryBean {

    private String createTime;
    private String id;
    private String oilsId;
    private String oilsName;
    private String price;
    private String refuelDate;
    private String refuelMoney;
    private String vehicleId;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Price is kept as text, so callers must parse it before doing arithmetic and must handle null
     * or non-numeric values.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRefuelDate() {
        return refuelDate;
    }

    public void setRefuelDate(String refuelDate) {
        this.refuelDate = refuelDate;
    }

    /**
     * Kept as text like price, and it needs the same parsing before use.
     */
    public String getRefuelMoney() {
        return refuelMoney;
    }

    public void setRefuelMoney(String refuelMoney) {
        this.refuelMoney = refuelMoney;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}
