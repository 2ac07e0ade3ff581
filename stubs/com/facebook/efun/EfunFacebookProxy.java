package com.facebook.efun;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for Efun's Facebook proxy: the callbacks of its friend queries.
 */
public class EfunFacebookProxy {
    public interface EfunFbMyFriendsCallBack {
        void onSuccess(JSONArray jsonArray, JSONObject jsonObject);

        void onError();
    }

    public interface EfunFbGetInviteFriendsCallBack {
        void onSuccess(JSONObject jsonObject, List<InviteFriend> inviteFriends);

        void onError();
    }
}
