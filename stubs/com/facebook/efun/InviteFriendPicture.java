package com.facebook.efun;

/**
 * Stand-in for the picture of a Facebook friend who can be invited.
 */
public class InviteFriendPicture {
    private String url;
    private int width;
    private int height;
    private boolean is_silhouette;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public boolean isIs_silhouette() { return is_silhouette; }
    public void setIs_silhouette(boolean is_silhouette) { this.is_silhouette = is_silhouette; }
}
