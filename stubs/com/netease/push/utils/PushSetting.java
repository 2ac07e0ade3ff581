package com.netease.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the NetEase push client's settings, kept in the app's SharedPreferences
 * "ngpush_setting" (sound and vibrate, both on unless set off).
 */
public class PushSetting {
    public static AppInfo getAppInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ngpush_setting", Context.MODE_PRIVATE);
        AppInfo appInfo = new AppInfo();
        appInfo.mPackageName = context.getPackageName();
        appInfo.mbEnableSound = preferences.getBoolean("sound", true);
        appInfo.mbEnableVibrate = preferences.getBoolean("vibrate", true);
        return appInfo;
    }
}
