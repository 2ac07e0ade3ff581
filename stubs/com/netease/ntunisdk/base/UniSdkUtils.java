package com.netease.ntunisdk.base;

import android.util.Log;

/**
 * Stand-in for UniSDK's log helper.
 */
public class UniSdkUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
