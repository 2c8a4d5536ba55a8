/*
 * Carries one loop-control schedule entry as a set of String fields, each with a plain getter and
 * setter. The entry is made of start and end points, each with its own type and light value, plus
 * ids, a title, a strategy, a date and an update time. Nothing is parsed or validated, and no
 * field depends on another.
 */
package com.almevel.klt.feature.hwlighting.bean;

public class LoopControlDetailBean {

 /**
  * Every field is a String that starts as null, including the ids, the dates and the light values.
  * Readers must parse and null-check them themselves.
  */
 private String cid;
 private String date;
 private String delFlag;
 /**
  * The end, endType and endLightValue fields mirror start, startType and startLightValue. The
  * class does not tie the members of each set together or check start against end.
  */
 private String end;
 private String endLightValue;
 private String endType;
 private String groupType;
 private String initialId;
 private String mgid;
 private String start;
 private String startLightValue;
 private String startType;
 private String strategy;
 private String tcid;
 private String temp;
 private String title;
 /**
  * Held as text in whatever format was set; no date parsing or ordering check is done.
  */
 private String updateTime;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEndLightValue() {
        return endLightValue;
    }

    public void setEndLightValue(String endLightValue) {
        this.endLightValue = endLightValue;
    }

    public String getEndType() {
        return endType;
    }

    public void setEndType(String endType) {
        this.endType = endType;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getInitialId() {
        return initialId;
    }

    public void setInitialId(String initialId) {
        this.initialId = initialId;
    }

    public String getMgid() {
        return mgid;
    }

    public void setMgid(String mgid) {
        this.mgid = mgid;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getStartLightValue() {
        return startLightValue;
    }

    public void setStartLightValue(String startLightValue) {
        this.startLightValue = startLightValue;
    }

    public String getStartType() {
        return startType;
    }

    public void setStartType(String startType) {
        this.startType = startType;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getTcid() {
        return tcid;
    }

    public void setTcid(String tcid) {
        this.tcid = tcid;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Accepts any string, including null or empty, and overwrites the previous value.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
