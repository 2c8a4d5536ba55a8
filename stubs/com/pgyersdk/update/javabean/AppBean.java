package com.pgyersdk.update.javabean;

/**
 * Stand-in for Pgyer's published build: its version code, download link and release note.
 */
public class AppBean {

    private final String versionCode;
    private final String downloadURL;
    private final String releaseNote;

    public AppBean(String versionCode, String downloadURL, String releaseNote) {
        this.versionCode = versionCode;
        this.downloadURL = downloadURL;
        this.releaseNote = releaseNote;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
