/*
 * Static bridge from game code to the push SDK. setIsReceived starts or stops the push service.
 * The alarm methods pass their arguments straight to NativePushManager and return its boolean
 * result unchanged; each alarm is identified by the caller-chosen key string that every one of
 * them takes.
 */
package org.lorberen;

import com.netease.pushclient.NativePushManager;
import com.netease.pushclient.PushManager;

public class NotificationHelper {
    /**
     * Empty body; Receiver calls this only for non-empty ids.
     */
    public static void onGetNewDevId(String devId) {
    }

    /**
     * true starts the push service, false stops it.
     */
    public static void setIsReceived(boolean flag) {
        if (flag) {
            PushManager.startService();
        } else {
            PushManager.stopService();
        }
    }

    public static boolean newAlarm(String key, String title, String message, String ext) {
        return NativePushManager.newAlarm(key, title, message, ext);
    }

    public static boolean setAlarmTime(String key, int hour, int minute, int second, String timezone) {
        return NativePushManager.setAlarmTime(key, hour, minute, second, timezone);
    }

    public static boolean setWeekRepeat(String key, int week) {
        return NativePushManager.setWeekRepeat(key, week);
    }

    public static boolean setMonthRepeat(String key, int day) {
        return NativePushManager.setMonthRepeat(key, day);
    }

    public static boolean setMonthRepeatBackwards(String key, int day) {
        return NativePushManager.setMonthRepeatBackwards(key, day);
    }

    public static boolean setOnce(String key, int year, int month, int day) {
        return NativePushManager.setOnce(key, year, month, day);
    }

    public static boolean setOnceUnixtime(String key, long unixtime) {
        return NativePushManager.setOnceUnixtime(key, unixtime);
    }

    public static boolean setOnceLater(String key, int later) {
        return NativePushManager.setOnceLater(key, later);
    }


    public static boolean startAlarm(String key) {
        return NativePushManager.startAlarm(key);
    }


    public static boolean stopPush(String key) {
        return NativePushManager.stopPush(key);
    }

    public static boolean removeAlarm(String key) {
        return NativePushManager.removeAlarm(key);
    }

    /**
     * Also used with getAllAlarms to inspect or reset every alarm at once, without knowing their
     * keys.
     */
    public static boolean removeAllAlarms() {
        return NativePushManager.removeAllAlarms();
    }

    public static String[] getAllAlarms() {
        return NativePushManager.getAllAlarms();
    }
}
