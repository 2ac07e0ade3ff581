package com.netease.push.utils;

/**
 * Stand-in for the NetEase push client's settings of the app.
 */
public class AppInfo {
    public String mPackageName;
    public boolean mbEnableSound;
    public boolean mbEnableVibrate;
}
