/*
 * Keeps flags for sent events and the first-login time as strings through AFSharedPreferencesUtil,
 * and checks whether today is the calendar day after a stored time. Booleans are written as "true"
 * or "false" and parsed back, so a key never written reads as "" and parses as false. Each
 * register type gets its own key, made by appending the type to KEY_REGISTER, so "pay" is stored
 * under "af_register_pay".
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import java.util.Calendar;

/**
 * The sent flags and the first-login time of EfunAF's events.
 */
public class AFUtil {
    private static final String KEY_REGISTER = "af_register_";
    private static final String KEY_NEXT_DAY_LOGIN = "af_next_day_login";
    private static final String KEY_NEXT_DAY_LOGIN_TIME = "af_next_day_login_time";

    public static boolean getAddRegState(Context context, String type) {
        return Boolean.parseBoolean(AFSharedPreferencesUtil.getInstance(context).getStringSp(KEY_REGISTER + type));
    }

    public static void setAddRegState(Context context, String type, boolean state) {
        AFSharedPreferencesUtil.getInstance(context).setStringSp(KEY_REGISTER + type, String.valueOf(state));
    }

    public static boolean getNextDayLoginState(Context context) {
        return Boolean.parseBoolean(AFSharedPreferencesUtil.getInstance(context).getStringSp(KEY_NEXT_DAY_LOGIN));
    }

    public static void setNextDayLoginState(Context context, boolean state) {
        AFSharedPreferencesUtil.getInstance(context).setStringSp(KEY_NEXT_DAY_LOGIN, String.valueOf(state));
    }

    /**
     * The stored first-login time in milliseconds, 0 when none is stored.
     */
    public static long getNextDayLoginTime(Context context) {
        String time = AFSharedPreferencesUtil.getInstance(context).getStringSp(KEY_NEXT_DAY_LOGIN_TIME);
        // Long.parseLong throws NumberFormatException when the stored text is not a number.
        return TextUtils.isEmpty(time) ? 0 : Long.parseLong(time);
    }

    public static void setNextDayLoginTime(Context context, long time) {
        AFSharedPreferencesUtil.getInstance(context).setStringSp(KEY_NEXT_DAY_LOGIN_TIME, String.valueOf(time));
    }

    /**
     * True when today is the calendar day after the day of time.
     */
    public static boolean isTimeSatisfy(Context context, long time) {
        Calendar nextDay = Calendar.getInstance();
        nextDay.setTimeInMillis(time);
        // Adding one DAY_OF_YEAR rolls over the end of a year, so a time on 31 December becomes 1
        // January of the next year; that is why YEAR is compared as well.
        nextDay.add(Calendar.DAY_OF_YEAR, 1);
        Calendar today = Calendar.getInstance();
        return today.get(Calendar.YEAR) == nextDay.get(Calendar.YEAR)
                && today.get(Calendar.DAY_OF_YEAR) == nextDay.get(Calendar.DAY_OF_YEAR);
    }
}
