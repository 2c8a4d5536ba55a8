package com.almevel.klt.feature.inspectionInt.bean;

/**
 * 智能巡检点(卡号对应的位置)
 */
public class NfcInfoBean {

    private String id;
    private String nfcId;
    private String createTime;
    private String latItude;
    private String longItude;
    private String location;
    private String locationDesc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNfcId() {
        return nfcId;
    }

    public void setNfcId(String nfcId) {
        this.nfcId = nfcId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLatItude() {
        return latItude;
    }

    public void setLatItude(String latItude) {
        this.latItude = latItude;
    }

    public String getLongItude() {
        return longItude;
    }

    public void setLongItude(String longItude) {
        this.longItude = longItude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }
}
