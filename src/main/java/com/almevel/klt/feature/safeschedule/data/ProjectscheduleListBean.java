/*
 * Plain data holder for one row of a project schedule list: every field is a String with a
 * matching getter and setter, and nothing is validated or converted, so counts and times arrive
 * and leave as text.
 */
package com.almevel.klt.feature.safeschedule.data;

public class ProjectscheduleListBean {

    private String id;

    private String localeName;

    private String localePrincipal;

    private String planTime;

    private String uId;

    private String projectTime;

    /**
     * Held as text, not a number, so callers must parse it before doing any arithmetic or
     * comparison.
     */
    private String accidentCount;

    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocaleName() {
        return localeName;
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    public String getLocalePrincipal() {
        return localePrincipal;
    }

    public void setLocalePrincipal(String localePrincipal) {
        this.localePrincipal = localePrincipal;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    /**
     * Kept separate from userId; the two values are stored and returned independently of each
     * other.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getAccidentCount() {
        return accidentCount;
    }

    public void setAccidentCount(String accidentCount) {
        this.accidentCount = accidentCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectTime() {
        return projectTime;
    }

    public void setProjectTime(String projectTime) {
        this.projectTime = projectTime;
    }

    /**
     * Declared after the accessors but behaves like every other field: a String that stays null
     * until set.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
