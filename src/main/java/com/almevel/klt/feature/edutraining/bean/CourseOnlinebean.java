package com.almevel.klt.feature.edutraining.bean;

/**
 * 在线课程(static/resource/findAll)
 */
public class CourseOnlinebean {

    private String title;
    private String releaseDate;
    private String views;
    private String detailUrl;

    public String getTitle() {
        return title;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getViews() {
        return views;
    }

    public String getDetailUrl() {
        return detailUrl;
    }
}
