package com.appsflyer;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppsFlyer's old static API (the served 4.8+ has another); AppsFlyer's servers
 * can't be reached here, so what would be sent is kept where a test reads it.
 */
public class AppsFlyerLib {
    public static String appsFlyerKey;
    public static String appUserId;
    public static String currencyCode;
    public static int trackingSent;
    public static final List<String> events = new ArrayList<String>();

    public static void setAppsFlyerKey(String key) {
        appsFlyerKey = key;
    }

    public static void setAppUserId(String id) {
        appUserId = id;
    }

    public static void setCurrencyCode(String code) {
        currencyCode = code;
    }

    public static void sendTracking(Context context) {
        trackingSent++;
    }

    public static void sendTrackingWithEvent(Context context, String eventName, String eventValue) {
        events.add(eventName);
    }
}
