package com.netease.ntunisdk.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for NetEase UniSDK's channel base class, the host that loads a channel adapter. It keeps
 * the props, features and login state, and keeps each result a channel reports where the game, or
 * a test, can read it. The host keeps the channel it was last handed (the one AppActivity creates
 * and inits); the game reaches that channel's entries through {@link #getInst()}.
 */
public abstract class SdkBase {
    private static SdkBase inst;
    protected Context myCtx;
    public final Map<String, String> props = new HashMap<String, String>();
    public final Map<String, Boolean> features = new HashMap<String, Boolean>();
    public final Map<String, String> jfSauth = new HashMap<String, String>();
    private int loginStat;

    public int loginDoneCode = -1;
    public int logoutDoneCode = -1;
    public final List<Integer> checkedOrderStatuses = new ArrayList<Integer>();
    public final List<Boolean> shareResults = new ArrayList<Boolean>();
    public List<AccountInfo> inviterList;
    public List<AccountInfo> availableInvitees;
    public final List<String> extendFuncCalls = new ArrayList<String>();

    public SdkBase(Context ctx) {
        myCtx = ctx;
        inst = this;
    }

    public static SdkBase getInst() {
        return inst;
    }

    public abstract void init(OnFinishInitListener listener);

    protected abstract String getUniSDKVersion();

    protected abstract void inviteFriendList(String message, String levelLimits);

    protected abstract void trackCustomEvent(String eventName, String props);

    public abstract void queryAvailablesInvitees();

    public abstract void login();

    public abstract void logout();

    public abstract void checkOrder(OrderInfo order);

    public abstract void openManager();

    public abstract void setFloatBtnVisible(boolean visible);

    public abstract void share(ShareInfo shareInfo);

    public abstract void extendFunc(String json);

    public abstract String getLoginSession();

    public abstract String getLoginUid();

    public abstract String getChannel();

    public abstract String getSDKVersion();

    public abstract void upLoadUserInfo();

    /**
     * The game's entry for the channel's list of playing friends.
     */
    public void ntInviteFriendList(String message, String levelLimits) {
        inviteFriendList(message, levelLimits);
    }

    /**
     * The game's entry for tracking one of its own events through the channel.
     */
    public void ntTrackCustomEvent(String eventName, String props) {
        trackCustomEvent(eventName, props);
    }

    public void setPropStr(String key, String value) {
        props.put(key, value);
    }

    public String getPropStr(String key) {
        String value = props.get(key);
        return value == null ? "" : value;
    }

    public int getPropInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(props.get(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setFeature(String name, boolean on) {
        features.put(name, on);
    }

    public void setJFSauth(String key, String value, boolean encode) {
        jfSauth.put(key, value);
    }

    public void setLoginStat(int stat) {
        loginStat = stat;
    }

    public boolean hasLogin() {
        return loginStat == 1;
    }

    /**
     * Forgets the logged-in account: its props, its auth values and the login state.
     */
    public void resetCommonProp() {
        props.remove("UIN");
        props.remove("SESSION");
        props.remove("TIMESTAMP");
        jfSauth.clear();
        loginStat = 0;
    }

    public void loginDone(int code) {
        loginDoneCode = code;
    }

    public void logoutDone(int code) {
        logoutDoneCode = code;
    }

    public void checkOrderDone(OrderInfo order) {
        checkedOrderStatuses.add(order.getOrderStatus());
    }

    public void shareFinished(boolean success) {
        shareResults.add(success);
    }

    public void inviterListFinished(List<AccountInfo> list) {
        inviterList = list;
    }

    public void queryAvailablesInviteesFinished(List<AccountInfo> list) {
        availableInvitees = list;
    }

    public void extendFuncCall(String json) {
        extendFuncCalls.add(json);
    }
}
