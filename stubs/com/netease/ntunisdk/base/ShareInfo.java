package com.netease.ntunisdk.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for UniSDK's share request.
 */
public class ShareInfo {
    private String type;
    private String title;
    private String text;
    private String desc;
    private String link;
    private String image;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }

    public static String obj2JsonStr(ShareInfo info) {
        if (info == null) {
            return "null";
        }
        try {
            return new JSONObject().put("type", info.type).put("title", info.title).put("text", info.text)
                    .put("desc", info.desc).put("link", info.link).put("image", info.image).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
