package com.priraren.request;

/**
 * One page of a video list request. The URL already carries its query string.
 */
public class VideoRequestBean {
    private final String requestUrl;
    private final int pageSize;
    private final int currentPage;

    public VideoRequestBean(String requestUrl, int pageSize, int currentPage) {
        this.requestUrl = requestUrl;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
