package com.efuntw.platform.entrance;

import android.app.Activity;

import com.efuntw.platform.entrance.impl.OnEfunPageCloseCallBack;
import com.efuntw.platform.entrance.impl.OnSummaryPageCloseCallBack;

/**
 * Stand-in for the Efun TW platform's pages, which can't be opened here. The page asked for is
 * kept open, with its activity and its close callback, until whoever stands for the person closes
 * it through that callback.
 */
public class PlatformManager {
    private static PlatformManager sInstance;
    public String openPage;
    public Activity pageActivity;
    public Object pageCloseCallBack;

    public static synchronized PlatformManager getInstance() {
        if (sInstance == null) {
            sInstance = new PlatformManager();
        }
        return sInstance;
    }

    public void startSummaryPage(Activity activity, OnSummaryPageCloseCallBack callBack) {
        open("summary", activity, callBack);
    }

    public void startPersionPage(Activity activity, OnEfunPageCloseCallBack callBack) {
        open("persion", activity, callBack);
    }

    private void open(String page, Activity activity, Object callBack) {
        openPage = page;
        pageActivity = activity;
        pageCloseCallBack = callBack;
    }
}
