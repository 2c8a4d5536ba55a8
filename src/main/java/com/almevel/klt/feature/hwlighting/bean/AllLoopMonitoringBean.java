/*
 * Holds one loop-monitoring record as plain fields with a getter and a setter for each, and no
 * logic between them. Every reading, including power, voltage, current, counts and statuses, is
 * kept as a String exactly as it was set, so any parsing or range checking is left to the code
 * that reads it. The one exception is the boolean isHeader flag.
 */
package com.almevel.klt.feature.hwlighting.bean;

public class AllLoopMonitoringBean {

    /**
     * The only non-String field. It starts as false, and its accessors are named isHeader() and
     * setHeader(), not getIsHeader().
     */
    private boolean isHeader;
    /**
     * Every String field here starts as null until its setter runs, so readers must handle null as
     * well as text that is not a number.
     */
    private String activePower;
    private String declare;
    private String dtu;
    private String dtuId;
    private String dtuName;
    private String electricity;
    private String equipmentNo;
    private String id;
    /**
     * Stored as text rather than a boolean, so each caller decides which string values mean the
     * switch is in progress.
     */
    private String isOnOffIng;
    private String lightEquipmentCount;
    /**
     * lightValue and the lightValule field below are two separate fields with their own accessors.
     * Setting one leaves the other unchanged, so a reader must use the same one the writer filled.
     */
    private String lightValue;
    private String lightValule;
    private String mainStatus;
    private String markedWord;
    private String name;
    private String recoverStatus;
    private String status;
    private String switchStatus;
    private String totalPower;
    private String voltage;

    /**
     * The accessor pair for isHeader drops the "is" prefix on the setter: setHeader(true) is what
     * makes isHeader() return true.
     */
    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getLightValue() {
        return lightValue;
    }

    public void setLightValue(String lightValue) {
        this.lightValue = lightValue;
    }

    public String getActivePower() {
        return activePower;
    }

    public void setActivePower(String activePower) {
        this.activePower = activePower;
    }

    public String getDeclare() {
        return declare;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
    }

    public String getDtu() {
        return dtu;
    }

    public void setDtu(String dtu) {
        this.dtu = dtu;
    }

    public String getDtuId() {
        return dtuId;
    }

    public void setDtuId(String dtuId) {
        this.dtuId = dtuId;
    }

    public String getDtuName() {
        return dtuName;
    }

    public void setDtuName(String dtuName) {
        this.dtuName = dtuName;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    public String getEquipmentNo() {
        return equipmentNo;
    }

    public void setEquipmentNo(String equipmentNo) {
        this.equipmentNo = equipmentNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsOnOffIng() {
        return isOnOffIng;
    }

    public void setIsOnOffIng(String isOnOffIng) {
        this.isOnOffIng = isOnOffIng;
    }

    public String getLightEquipmentCount() {
        return lightEquipmentCount;
    }

    public void setLightEquipmentCount(String lightEquipmentCount) {
        this.lightEquipmentCount = lightEquipmentCount;
    }

    /**
     * Reads the second light field only; it returns whatever setLightValule stored, never the
     * value from setLightValue.
     */
    public String getLightValule() {
        return lightValule;
    }

    public void setLightValule(String lightValule) {
        this.lightValule = lightValule;
    }

    public String getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(String mainStatus) {
        this.mainStatus = mainStatus;
    }

    public String getMarkedWord() {
        return markedWord;
    }

    public void setMarkedWord(String markedWord) {
        this.markedWord = markedWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecoverStatus() {
        return recoverStatus;
    }

    public void setRecoverStatus(String recoverStatus) {
        this.recoverStatus = recoverStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getTotalPower() {
        return totalPower;
    }

    public void setTotalPower(String totalPower) {
        this.totalPower = totalPower;
    }

    public String getVoltage() {
        return voltage;
    }

    /**
     * Stores the voltage text unchanged; no trimming, unit handling or number check happens here.
     */
    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}
