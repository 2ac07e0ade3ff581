package com.efuntw.platform.support.utils;

import com.efuntw.platform.bean.ConfigInfoBean;
import com.efuntw.platform.support.Video.bean.VideoInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for the platform's answer parser. An answer is a JSON object whose "data" array holds
 * one entry a bean; a body that is not such JSON gives an empty list.
 */
public class HttpReponseDataParser {
    public static ArrayList<VideoInfoBean> parserVideoInfo(String body) {
        ArrayList<VideoInfoBean> beans = new ArrayList<VideoInfoBean>();
        JSONArray data = data(body);
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            if (entry != null) {
                beans.add(new VideoInfoBean(entry.optString("id"), entry.optString("title"), entry.optString("url")));
            }
        }
        return beans;
    }

    public static ArrayList<ConfigInfoBean> parserPlatformConfigData(String body) {
        ArrayList<ConfigInfoBean> beans = new ArrayList<ConfigInfoBean>();
        JSONArray data = data(body);
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            if (entry != null) {
                beans.add(new ConfigInfoBean(entry.optString("name"), entry.optString("value")));
            }
        }
        return beans;
    }

    private static JSONArray data(String body) {
        try {
            JSONArray data = new JSONObject(body).optJSONArray("data");
            return data == null ? new JSONArray() : data;
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
