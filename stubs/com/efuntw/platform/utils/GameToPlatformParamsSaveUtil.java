package com.efuntw.platform.utils;

import com.efuntw.platform.bean.ConfigInfoBean;

import java.util.ArrayList;

/**
 * Stand-in for the platform's store of what the game hands it.
 */
public class GameToPlatformParamsSaveUtil {
    private static GameToPlatformParamsSaveUtil sInstance;
    private ArrayList<ConfigInfoBean> configInfos;

    public static synchronized GameToPlatformParamsSaveUtil getInstanse() {
        if (sInstance == null) {
            sInstance = new GameToPlatformParamsSaveUtil();
        }
        return sInstance;
    }

    public ArrayList<ConfigInfoBean> getConfigInfos() { return configInfos; }
    public void setConfigInfos(ArrayList<ConfigInfoBean> configInfos) { this.configInfos = configInfos; }
}
