/*
 * Keeps string values in one private SharedPreferences file named by NAME. getInstance builds a
 * new wrapper on each call, so callers share data through the file, not through the object.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The AppsFlyer event flags, kept as strings in the app's SharedPreferences.
 */
public class AFSharedPreferencesUtil {
    private static final String NAME = "efun_appsflyer";
    private final SharedPreferences sharedPreferences;

    private AFSharedPreferencesUtil(Context context) {
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static AFSharedPreferencesUtil getInstance(Context context) {
        return new AFSharedPreferencesUtil(context);
    }

    public String getStringSp(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setStringSp(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk later, so a get that
        // follows already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }
}
