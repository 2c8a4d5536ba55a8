/*
 * Holds the result of an upgrade check as plain strings with getters and setters, and does no
 * parsing or checking. Status, version and the force flag keep whatever text they are given, so
 * callers compare them as strings; any field never set stays null.
 */
package com.almevel.klt.feature.main.model;

public class UpData {

    private String status;
    private String upgradeLog;
    private String version;
    private String forceUpgrade;
    private String appDownloadUrl;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpgradeLog() {
        return upgradeLog;
    }

    public void setUpgradeLog(String upgradeLog) {
        this.upgradeLog = upgradeLog;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(String forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }
}
