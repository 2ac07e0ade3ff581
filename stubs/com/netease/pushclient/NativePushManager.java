package com.netease.pushclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the NetEase push client's local alarms. It keeps the alarms by key, with their text,
 * schedule and whether they run, and answers from them: false for an unknown key.
 */
public class NativePushManager {
    public static class Alarm {
        public String title;
        public String message;
        public String ext;
        public String schedule;
        public boolean started;
    }

    public static final Map<String, Alarm> alarms = new LinkedHashMap<String, Alarm>();

    public static boolean newAlarm(String key, String title, String message, String ext) {
        Alarm alarm = new Alarm();
        alarm.title = title;
        alarm.message = message;
        alarm.ext = ext;
        alarms.put(key, alarm);
        return true;
    }

    private static boolean schedule(String key, String schedule) {
        Alarm alarm = alarms.get(key);
        if (alarm == null) {
            return false;
        }
        alarm.schedule = schedule;
        return true;
    }

    public static boolean setAlarmTime(String key, int hour, int minute, int second, String timezone) {
        return schedule(key, "time " + hour + ":" + minute + ":" + second + " " + timezone);
    }

    public static boolean setWeekRepeat(String key, int week) {
        return schedule(key, "week " + week);
    }

    public static boolean setMonthRepeat(String key, int day) {
        return schedule(key, "month " + day);
    }

    public static boolean setMonthRepeatBackwards(String key, int day) {
        return schedule(key, "month -" + day);
    }

    public static boolean setOnce(String key, int year, int month, int day) {
        return schedule(key, "once " + year + "-" + month + "-" + day);
    }

    public static boolean setOnceUnixtime(String key, long unixtime) {
        return schedule(key, "once @" + unixtime);
    }

    public static boolean setOnceLater(String key, int later) {
        return schedule(key, "once +" + later);
    }

    private static boolean run(String key, boolean started) {
        Alarm alarm = alarms.get(key);
        if (alarm == null) {
            return false;
        }
        alarm.started = started;
        return true;
    }

    public static boolean startAlarm(String key) {
        return run(key, true);
    }

    public static boolean stopPush(String key) {
        return run(key, false);
    }

    public static boolean removeAlarm(String key) {
        return alarms.remove(key) != null;
    }

    public static boolean removeAllAlarms() {
        alarms.clear();
        return true;
    }

    public static String[] getAllAlarms() {
        return alarms.keySet().toArray(new String[0]);
    }
}
