package com.efuntw.platform.support.utils;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Stand-in for the platform's screen helper.
 */
public class ScreenHelper {
    private final Activity activity;

    public ScreenHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isPortrait() {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
