/*
 * Wraps the AppsFlyer SDK in a lazily created singleton. startTracking must run first: it reads
 * the dev key from the string resource "efunAppsflyerDevKey", assigns a random per-install user
 * id, sets USD as the currency and sends launch tracking. It does nothing if the key is empty, and
 * isAppsflyer performs that same check. The event methods all send through sendTrackingWithEvent
 * with an empty value. Registration, next-day-login and actionB events are guarded by flags stored
 * through AFUtil or AFSharedPreferencesUtil, so each one is sent only once while its stored flag
 * remains. Game events are sent on every call.
 */
package com.talnora.ads.appsflyer;

import android.content.Context;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.UUID;

/**
 * afSdk相关操作API
 */
public class EfunAF {


    private static EfunAF mInstance;

    /**
     * Every registration type sends this same event name. The type only chooses which stored flag
     * guards it, so AF_FB_REGISTER and AF_GOOGLE_REGISTER can each send "registration" once.
     */
    public static final String EVENT_REGISTRATION="registration";

    public static final String EVENT_NEXTDAYLOGIN = "next_day_login";
    public static final String EVENT_15M = "15m";
    public static final String EVENT_30M = "30m";
    public static final String EVENT_45M = "45m";
    public static final String EVENT_R1 = "rl";
    public static final String EVENT_V1 = "V1";
    public static final String EVENT_V5 = "V5";

    public static final String AF_FB_REGISTER = "af_fb_register";
    public static final String AF_GOOGLE_REGISTER="af_google_register";
    public static final String AF_TWITTER_REGISTER="af_twitter_register";
    public static final String AF_VK_REGISTER="af_vk_register";
    public static final String AF_EFUN_REGISTER="af_efun_register";
    public static final String AF_MC_REGISTER="af_mc_register";

    /**
     * This one string is used as the event name, the preference key and the stored marker value.
     */
    public static final String ACTION_B ="actionB";

    private static final String APP_USER_ID = "appUserId";

    public static final String EVENT_CREATE_ROLE="create_character";
    public static final String EVENT_FINISH_GUIDE="newRole_finishguide";

    private static final String TAG = "efunAFLog";

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized EfunAF getInstance() {
        if (mInstance == null) {
            mInstance = new EfunAF();
        }
        return mInstance;

    }

    /**
     * 注册事件的上传
     * @param mContext
     * @param type
     * 首先校验本地是否已经发送
     * 没有就发送，发送完成，本地记录发送标志
     */
    public void addRegisterEvent(Context mContext,String type){
        // A null or empty type is ignored, and nothing is sent or recorded.
        if(!TextUtils.isEmpty(type)){
            boolean flag=AFUtil.getAddRegState(mContext,type);
            if(!flag){
                sendTrackingWithEvent(mContext,EVENT_REGISTRATION,"");
                // The flag is written after the send call, so a given type is sent at most once.
                AFUtil.setAddRegState(mContext,type,true);
                EfunLogUtil.logI(TAG,"addRegisterEvent:add success--"+type);
            }else {
                EfunLogUtil.logI(TAG,"addRegisterEvent:has been added--"+type);
            }
        }



    }
    /**
     * 次登陆事件的上传
     *
     * 判断顺序：
     * 本地已上传过则不再上传；
     * 未记录登录时间则存入本次登录时间；
     * 已有登录时间且时间满足条件则上传，并记录上传标志
     *
     * @param mContext
     *
     */
    public void addNextDayLoginEvent(Context mContext){
        boolean flag =AFUtil.getNextDayLoginState(mContext);
        if(!flag){
            long time = AFUtil.getNextDayLoginTime(mContext);
            // A stored time of 0 means no first login has been recorded yet. That call only
            // records the time and sends nothing.
            if(time == 0){
                // The time is saved only once and never updated, so isTimeSatisfy always measures
                // from this first recorded login.
                AFUtil.setNextDayLoginTime(mContext,System.currentTimeMillis());
                EfunLogUtil.logI(TAG,"addNextDayLoginEvent:first save time success");
            }else {
                EfunLogUtil.logI(TAG,"addNextDayLoginEvent:time="+time);
                // For example, the first launch stores the time, and a later launch sends the
                // event once isTimeSatisfy accepts that stored time.
                if(AFUtil.isTimeSatisfy(mContext,time)){
                    sendTrackingWithEvent(mContext,EVENT_NEXTDAYLOGIN,"");
                    AFUtil.setNextDayLoginState(mContext,true);
                    EfunLogUtil.logI(TAG,"addNextDayLoginEvent:add success");
                }else {
                    EfunLogUtil.logI(TAG,"addNextDayLoginEvent:time not satisfy");
                }
            }
        }else {
            EfunLogUtil.logI(TAG,"addNextDayLoginEvent:has been added");
        }
    }
    /**
     * 游戏相关事件的添加
     * 角色创建、完成引导、V1、V5...
     * 不做重复上传的判断
     * @param event
     */
    public void addGameTrackingEvent(Context mContext,String event){
        // There is no duplicate check, so calling twice with "V1" sends two events.
        if(!TextUtils.isEmpty(event)){
            sendTrackingWithEvent(mContext,event,"");
        }else {
            // An empty event name is only logged as an error. Nothing is sent.
            try {
                throw new NullPointerException();
            }catch (Exception e){
                EfunLogUtil.logE("efunAFLog  event value is null");
            }
        }
    }

    private void sendTrackingWithEvent(Context mContext,String eventName,String eventValue){
        // Every caller in this class passes "" as the event value.
        AppsFlyerLib.sendTrackingWithEvent(mContext,eventName,eventValue);
        EfunLogUtil.logI(TAG,"sendTrackingWithEvent:has been complete");
    }



    /**
     * actionB事件上报，本地记录后只上报一次
     * @param mContext
     */
    public void addReTortTrackingEvent(Context mContext){
        String  actionB = AFSharedPreferencesUtil.getInstance(mContext).getStringSp(ACTION_B);
        // An empty stored value means actionB was never reported. Unlike registration, the marker
        // here is saved before the event is sent.
        if(TextUtils.isEmpty(actionB)){
            EfunLogUtil.logI(TAG,"addReTortTrackingEvent");
            AFSharedPreferencesUtil.getInstance(mContext).setStringSp(ACTION_B,ACTION_B);
            sendTrackingWithEvent(mContext,ACTION_B,"");
        }
    }
    /**
     * 开始Appsflyer跟踪
     * @param context
     */
    public void startTracking(Context context){
        // The key is looked up on every call. When the resource is missing or empty, tracking is
        // never started.
        String appFlyerDevKey = EfunResourceUtil.findStringByName(context,"efunAppsflyerDevKey");
        if(!TextUtils.isEmpty(appFlyerDevKey)){
            AppsFlyerLib.setAppsFlyerKey(appFlyerDevKey);
            // One random id per install, kept with the AppsFlyer flags, so each install reports
            // its own user.
            String appUserId = AFSharedPreferencesUtil.getInstance(context).getStringSp(APP_USER_ID);
            if(TextUtils.isEmpty(appUserId)){
                appUserId = UUID.randomUUID().toString();
                AFSharedPreferencesUtil.getInstance(context).setStringSp(APP_USER_ID,appUserId);
            }
            AppsFlyerLib.setAppUserId(appUserId);
            // The currency is always USD, whatever the device locale.
            AppsFlyerLib.setCurrencyCode("USD");
            AppsFlyerLib.sendTracking(context);
        }
    }

    /**
     * 是否进入AppsflyerSdk分支
     * TRUE为适用Appsflyersdk
     * FALSE不适用
     * @return
     */
    public boolean isAppsflyer(Context context){
        // This uses the same lookup as startTracking, so a true result means startTracking will
        // actually start tracking.
        String appFlyerDevKey = EfunResourceUtil.findStringByName(context,"efunAppsflyerDevKey");
        if(TextUtils.isEmpty(appFlyerDevKey)){
            return false;
        }
        return true;
    }


}
