package com.efuntw.platform.support.Video.bean;

/**
 * Stand-in for one video of the platform's video list.
 */
public class VideoInfoBean {
    private final String id;
    private final String title;
    private final String url;

    public VideoInfoBean(String id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUrl() { return url; }
}
