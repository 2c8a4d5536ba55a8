package com.almevel.klt.feature.power.data;

/**
 * 站点 (cloud_server/site/findAllSite 一项)
 */
public class SiteBean {
    private String siteId;
    private String siteName;

    public String getSiteId() {
        return siteId;
    }

    public String getSiteName() {
        return siteName;
    }
}
