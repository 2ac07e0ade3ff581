package com.talnora.thirdparty.invite;

import android.app.Activity;
import android.content.Context;

import com.facebook.efun.EfunFacebookProxy;
import com.facebook.efun.InviteFriend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Efun's Facebook social layer, which can't reach Facebook here. Each request is kept
 * by its name with its arguments, the callback last, unanswered, for whoever stands for Facebook.
 */
public class EfunFBSocialProxy {
    private static EfunFBSocialProxy sInstance;
    public final Map<String, Object[]> calls = new LinkedHashMap<String, Object[]>();

    public static synchronized EfunFBSocialProxy getInstance() {
        if (sInstance == null) {
            sInstance = new EfunFBSocialProxy();
        }
        return sInstance;
    }

    public void efunFacebookProxyInit(Activity activity) {
        calls.put("efunFacebookProxyInit", new Object[] {activity});
    }

    public void fetchPlayingFriends(Activity activity, EfunFacebookProxy.EfunFbMyFriendsCallBack callBack) {
        calls.put("fetchPlayingFriends", new Object[] {activity, callBack});
    }

    public void fetchInvitableFriendsdef(Activity activity, EfunFacebookProxy.EfunFbGetInviteFriendsCallBack callBack) {
        calls.put("fetchInvitableFriendsdef", new Object[] {activity, callBack});
    }

    public void getUserProfile(Context context, int width, int height, EfunFBgetProfileCallback callback) {
        calls.put("getUserProfile", new Object[] {context, width, height, callback});
    }

    public void relateEfunAccountToThirdAccount(Activity activity, String efunUid, EfunBindFBCallback callback) {
        calls.put("relateEfunAccountToThirdAccount", new Object[] {activity, efunUid, callback});
    }

    public void inviteFriends(Activity activity, List<InviteFriend> friends, EfunFBInviteCallback callback) {
        calls.put("inviteFriends", new Object[] {activity, friends, callback});
    }
}
