package com.netease.pushclient;

/**
 * Stand-in for the NetEase push client's service switch; no push server can be reached here.
 */
public class PushManager {
    public static boolean serviceStarted;

    public static void startService() {
        serviceStarted = true;
    }

    public static void stopService() {
        serviceStarted = false;
    }
}
