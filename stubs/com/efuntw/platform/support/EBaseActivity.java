package com.efuntw.platform.support;

import android.app.Activity;

import com.efuntw.platform.support.Video.bean.VideoInfoBean;

import java.util.ArrayList;

/**
 * Stand-in for the platform's base page, which takes the answers of its requests.
 */
public abstract class EBaseActivity extends Activity {
    public abstract void onRequestCallBack(String result, ArrayList<VideoInfoBean> videoInfoBeans);
}
