/*
 * Holds one field report as a Realm record: its page type, coordinates, address, problem text,
 * codes, status, owning user and attached files, so it can be stored locally and read back later.
 * Each of the three argument constructors fills a different subset of fields, and every field it
 * skips stays null until a setter assigns it. The id is the Realm primary key, so Realm keeps at
 * most one stored record per id value.
 */
package com.almevel.klt.data.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 离线-在线数据
 */
public class OnlineBean extends RealmObject {
    private String type;   //页面类型种类

    /**
     * Realm does not generate this value: callers must pass distinct ids, and an object built with
     * the no-argument constructor keeps the int default of 0.
     */
    @PrimaryKey  //主键
    private int id;


    private String createTime; //创建的本地时间
    /**
     * Latitude and longitude are kept as strings, so no numeric parsing or range check happens
     * here.
     */
    private String latitude;      //纬度
    private String locationDesc; //地理位置解析得到的详细地址
    private String longitude; //经度
    private String problemDescription; //问题描述
    private String riskPointCode; //风险源编码

    private String roomCode; //记录编号

    /**
     * Any string is accepted, since nothing in this class limits the status values.
     */
    private String status;

    /**
     * Attachments are stored as linked FileBean Realm objects. Only the first and third argument
     * constructors set this list; otherwise it stays null until setFileBeen is called.
     */
    private RealmList<FileBean> fileBeen;

    private String userId;

    /**
     * Kept apart from locationDesc; among the constructors, only the first one sets it, together
     * with nfcId, basicId and riskId.
     */
    private String locastion;

    private String nfcId;

    private String basicId;

    private String riskId;

    /**
     * Realm needs a public no-argument constructor to create instances when it reads stored
     * records.
     */
    public OnlineBean() {
    }

    /**
     * Takes id before type, the reverse of the other two constructors. It leaves createTime,
     * locationDesc, roomCode and riskPointCode null.
     */
    public OnlineBean(int id, String type, String userId, String locastion, String latitude, String longitude, String nfcId, String basicId, String riskId, String problemDescription, String status, RealmList<FileBean> fileBeen) {
        this.type = type;
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.problemDescription = problemDescription;
        this.userId = userId;
        this.status = status;
        this.fileBeen = fileBeen;
        this.locastion = locastion;
        this.nfcId = nfcId;
        this.basicId = basicId;
        this.riskId = riskId;
    }

    /**
     * Records only the header fields, leaving problemDescription, riskPointCode, the file list and
     * the locastion, nfc, basic and risk ids null.
     */
    public OnlineBean(String type, int id, String createTime, String latitude, String longitude, String locationDesc, String roomCode, String userId, String status) {
        this.type = type;
        this.id = id;
        this.createTime = createTime;
        this.latitude = latitude;
        this.locationDesc = locationDesc;
        this.longitude = longitude;
        this.roomCode = roomCode;
        this.userId = userId;
        this.status = status;
    }

    /**
     * Sets the same fields as the nine-argument constructor plus the problem text, risk point code
     * and file list. The locastion, nfcId, basicId and riskId fields stay null.
     */
    public OnlineBean(String type, int id, String createTime, String latitude, String longitude, String locationDesc, String roomCode, String problemDescription, String riskPointCode, String userId, String status, RealmList<FileBean> fileBeen) {
        this.type = type;
        this.id = id;
        this.createTime = createTime;
        this.latitude = latitude;
        this.locationDesc = locationDesc;
        this.longitude = longitude;
        this.problemDescription = problemDescription;
        this.riskPointCode = riskPointCode;
        this.roomCode = roomCode;
        this.userId = userId;
        this.status = status;
        this.fileBeen = fileBeen;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationDesc() {
        return locationDesc;
    }

    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public String getRiskPointCode() {
        return riskPointCode;
    }

    public void setRiskPointCode(String riskPointCode) {
        this.riskPointCode = riskPointCode;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * May return null for objects built with the no-argument or nine-argument constructor, so
     * callers should check before iterating.
     */
    public RealmList<FileBean> getFileBeen() {
        return fileBeen;
    }

    public void setFileBeen(RealmList<FileBean> fileBeen) {
        this.fileBeen = fileBeen;
    }

    public String getLocastion() {
        return locastion;
    }

    public void setLocastion(String locastion) {
        this.locastion = locastion;
    }

    public String getNfcId() {
        return nfcId;
    }

    public void setNfcId(String nfcId) {
        this.nfcId = nfcId;
    }

    public String getBasicId() {
        return basicId;
    }

    public void setBasicId(String basicId) {
        this.basicId = basicId;
    }

    public String getRiskId() {
        return riskId;
    }

    public void setRiskId(String riskId) {
        this.riskId = riskId;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields. Null values appear as the text null, and the file list is
        // printed through its own toString.
        return "OnlineBean{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", latitude='" + latitude + '\'' +
                ", locationDesc='" + locationDesc + '\'' +
                ", longitude='" + longitude + '\'' +
                ", problemDescription='" + problemDescription + '\'' +
                ", riskPointCode='" + riskPointCode + '\'' +
                ", roomCode='" + roomCode + '\'' +
                ", userId='" + userId + '\'' +
                ", status='" + status + '\'' +
                ", fileBeen=" + fileBeen +
                ", locastion='" + locastion + '\'' +
                ", nfcId='" + nfcId + '\'' +
                ", basicId='" + basicId + '\'' +
                ", riskId='" + riskId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
