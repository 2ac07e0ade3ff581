/*
 * Adapts the UniSDK SdkBase contract to the EfunSDK and its Facebook social proxy. init picks a
 * channel type from the CPID property and sets up ads and the Facebook proxy. login stores uid,
 * sign and timestamp in common props. Later calls for payment, customer service, the floating
 * platform, tracking, sharing and invites build entity objects from mUserId plus the USERINFO_*
 * role props. Results arrive asynchronously in SDK callbacks, which report back through base-class
 * methods such as loginDone, checkOrderDone, shareFinished or extendFuncCall. Because mUserId is
 * set only by a successful login, most requests assume login has already finished.
 */
package com.netease.ntunisdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talnora.callback.FbFeedCallback;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.phone.EfunSDKBindPhone;
import com.talnora.phone.OnEfunBindPhoneStateCallback;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.callback.EfunInviteCallBack;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.constant.EfunPayType;
import com.talnora.sdk.entrance.constant.EfunShareType;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.tc.ui.view.cb.OnLogoutListener;
import com.talnora.thirdparty.invite.EfunBindFBCallback;
import com.talnora.thirdparty.invite.EfunFBInviteCallback;
import com.talnora.thirdparty.invite.EfunFBSocialProxy;
import com.talnora.thirdparty.invite.EfunFBgetProfileCallback;
import com.talnora.thirdparty.invite.UserMessage;
import com.efuntw.platform.entrance.impl.OnSummaryPageCloseCallBack;
import com.facebook.efun.EfunFacebookProxy;
import com.facebook.efun.InviteFriend;
import com.facebook.efun.InviteFriendPicture;
import com.facebook.internal.ImageRequest;
import com.netease.ntunisdk.base.AccountInfo;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.ShareInfo;
import com.netease.ntunisdk.base.UniSdkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sdkefun_sdk_g36hmt extends SdkBase  {

    private static final String TAG = "UniSDK efun_sdk_g36hmt";
    private static final String CHANNEL = "efun_sdk_g36hmt";
	private static final String SDK_VERSION = "1.0";
    /**
     * Efun user id as a string, written only in the login success callback and null before it. It
     * is passed as-is to the pay, customer service, platform, tracking, invitation and bind-phone
     * requests.
     */
    private String mUserId;

	/**
	 * Several methods cast myCtx to Activity, so the context given here is expected to be an
	 * Activity; any other Context makes those casts throw ClassCastException.
	 */
	public Sdkefun_sdk_g36hmt(Context ctx) {
		super(ctx);
	}

	@Override
	public void init(final OnFinishInitListener initListner) {
        UniSdkUtils.i(TAG, "begin init ... ");

        // Declares to the base class that this channel supports share().
        setFeature("FEATURE_HAS_SHARE", true);

        // Google is the default channel type. Only a CPID property of exactly 1 switches to
        // CHANNEL_EFUN; a missing CPID reads as 0 and keeps Google.
        EfunChannelType cpid = EfunChannelType.CHANNEL_GOOGLE;
        if(getPropInt("CPID",0) == 1){
            cpid = EfunChannelType.CHANNEL_EFUN;
        }
        EfunSDK.getInstance().efunChannelType(myCtx, cpid);
        // Ads and the Facebook proxy need an Activity, hence the casts on myCtx.
        EfunSDK.getInstance().efunAds((Activity) myCtx);
        EfunFBSocialProxy.getInstance().efunFacebookProxyInit((Activity) myCtx);

		// Init is reported finished with code 0 straight away, without waiting for any SDK
		// callback.
		initListner.finishInit(0);
	}

	public void login() {
        UniSdkUtils.i(TAG, "begin login ... ");

        EfunLoginEntity loginEntity = new EfunLoginEntity();
        loginEntity.setShowNotice(true);
        loginEntity.setEfunCallBack(new OnEfunLoginListener() {

            @Override
            public void onFinishLoginProcess(LoginParameters loginParameters) {
                // Either of these two codes counts as success. Any other code, including a null
                // one, goes to the error branch because the literal is the receiver of equals.
                if ("1000".equals(loginParameters.getCode()) || "1006".equals(loginParameters.getCode())) {
                    UniSdkUtils.i(TAG, "onFinishLoginProcess SUCCESS");

                    String sign = loginParameters.getSign();
                    mUserId = String.valueOf(loginParameters.getUserId());
                    String timestamp = String.valueOf(loginParameters.getTimestamp());
                    // Only whether a sign arrived is logged, not the sign itself.
                    UniSdkUtils.i(TAG, "sign received = " + !TextUtils.isEmpty(sign));
                    UniSdkUtils.i(TAG, "uid = " + mUserId);
                    UniSdkUtils.i(TAG, "timestamp = " + timestamp);
                    // These props are what getLoginUid and getLoginSession return later, so the
                    // sign doubles as the session.
                    setPropStr("UIN", mUserId);
                    setPropStr("SESSION", sign);
                    setPropStr("TIMESTAMP", timestamp);
                    // The timestamp is also added to the JF sauth data with the flag set to false.
                    setJFSauth("timestamp", timestamp, false);
                    // Props and the login state are set before loginDone, so anything reacting to
                    // loginDone already sees the new uid and session.
                    setLoginStat(1);
                    loginDone(0);
                } else {
                    UniSdkUtils.e(TAG, "onFinishLoginProcess ERROR,code = " + loginParameters.getCode());
                    // Common props are cleared first, so a failed login leaves no stale uid or
                    // session, and then error code 10 is reported.
                    resetCommonProp();
                    loginDone(10);
                }
            }
        });
        EfunSDK.getInstance().efunLogin(myCtx, loginEntity);
	}
	
	public String getLoginSession() {
		// Returns the placeholder "not_login" instead of a stored sign whenever hasLogin() is
		// false.
		return (!hasLogin()) ? "not_login" : getPropStr("SESSION");
	}
	
	public String getLoginUid() {
		// An empty string, not null, is returned when there is no login.
		return (!hasLogin()) ? "" : getPropStr("UIN");
	}

	public void logout() {

	}

	/**
	 * Sends a Google Play purchase through the SDK and reports the result asynchronously. The role
	 * props and mUserId should already be set.
	 */
	public void checkOrder(final OrderInfo order) {
        UniSdkUtils.i(TAG, "begin checkOrder ... ");

        EfunPayEntity payEntity = new EfunPayEntity();
        payEntity.setEfunCallBack(new EfunWalletListener() {
            @Override
            public void efunWallet(EfunBaseWalletBean efunBaseWalletBean) {
                // A null wallet bean counts as a failed purchase, so the listener reports a result
                // in both cases.
                if(efunBaseWalletBean !=  null && efunBaseWalletBean.isPurchaseSuccess()){
                    UniSdkUtils.i(TAG, "===========onPaySuccess==============");
                    // Status 5 is set on success and 6 otherwise; both branches call
                    // checkOrderDone, so each wallet callback gives exactly one result.
                    order.setOrderStatus(5);
                    checkOrderDone(order);
                }else {
                    UniSdkUtils.i(TAG, "===========onPayFailure==============");
                    order.setOrderStatus(6);
                    checkOrderDone(order);
                }
            }
        });
        payEntity.setPayType(EfunPayType.PAY_GOOGLE);
        payEntity.setUserId(mUserId);

        // The role id from USERINFO_UID is sent both as the credit id and as the role id.
        String roleId = getPropStr("USERINFO_UID");
        UniSdkUtils.i(TAG, "roleId = " + roleId);
        payEntity.setCreditId(roleId);
        // Money is count times the current unit price turned into a string, e.g. a count of 3 at a
        // price of 30 gives 90, formatted by String.valueOf for the product's type.
        String money = String.valueOf(order.getCount() * order.getProductCurrentPrice());
        UniSdkUtils.i(TAG, "money = " + money);
        payEntity.setPayMoney(money);
        // A product id mapped for this channel in sdkPids takes priority. The generic product id
        // is used when that entry is missing or empty.
        String productId = order.getSdkPids().get(CHANNEL);
        if (TextUtils.isEmpty(productId)) {
            productId = order.getProductId();
        }
        UniSdkUtils.i(TAG, "productId = " + productId);
        payEntity.setProductId(productId);
        // The order id travels as the remark, which ties the SDK purchase back to this order.
        payEntity.setRemark(order.getOrderId());
        payEntity.setRoleId(roleId);
        String level = getPropStr("USERINFO_GRADE");
        UniSdkUtils.i(TAG, "level = " + level);
        payEntity.setRoleLevel(level);
        String roleName = getPropStr("USERINFO_NAME");
        UniSdkUtils.i(TAG, "roleName = " + roleName);
        payEntity.setRoleName(roleName);
        String serverCode = getPropStr("USERINFO_HOSTID");
        UniSdkUtils.i(TAG, "serverCode = " + serverCode);

        payEntity.setServerCode(serverCode);
        EfunSDK.getInstance().efunPay(myCtx, payEntity);
	}

	/**
	 * Opens the SDK customer service page with the user id and the current role, server and VIP
	 * props; the remark is always empty.
	 */
	public void openManager() {
        UniSdkUtils.i(TAG, "begin openManager ... ");

        EfunCustomerServiceEntity efunCustomerService = new EfunCustomerServiceEntity();
        efunCustomerService.setUserId(mUserId);
        efunCustomerService.setServerCode(getPropStr("USERINFO_HOSTID"));
        efunCustomerService.setRoleId(getPropStr("USERINFO_UID"));
        efunCustomerService.setRoleName(getPropStr("USERINFO_NAME"));
        efunCustomerService.setVipLevel(getPropStr("USERINFO_VIP"));
        efunCustomerService.setRoleLevel(getPropStr("USERINFO_GRADE"));
        efunCustomerService.setRemark("");
        EfunSDK.getInstance().efunCustomerService(myCtx,efunCustomerService);
	}

	public void upLoadUserInfo() {
	}
	
	public String getChannel() {
		return CHANNEL;
	}

	public String getSDKVersion() {
		return SDK_VERSION;
	}

    @Override
    protected String getUniSDKVersion() {
        // A fixed adapter version string, separate from the SDK_VERSION returned by getSDKVersion.
        return "1.0(4)";
    }

    public void setFloatBtnVisible(boolean bVisible) {
        UniSdkUtils.i(TAG, "begin setFloatBtnVisible ... " + bVisible);
        //efun平台管理浮标
        if(bVisible){
            EfunPlatformEntity platformEntity = new EfunPlatformEntity();
            platformEntity.setRoleId(getPropStr("USERINFO_UID"));
            platformEntity.setRoleLevel(getPropStr("USERINFO_GRADE"));
            platformEntity.setRoleName(getPropStr("USERINFO_NAME"));
            platformEntity.setServerCode(getPropStr("USERINFO_HOSTID"));
            platformEntity.setUserId(mUserId);
            platformEntity.setRemark("");
            // The platform entry is sent the current role props, so it reflects whatever role data
            // is set at the moment of the call.
            EfunSDK.getInstance().efunShowPlatform(myCtx,platformEntity);
        }
    }

    public void sdkOnResume(){
        // Each lifecycle hook is forwarded to the SDK with myCtx cast to Activity, and is skipped
        // when there is no context.
        if(myCtx != null){
            EfunSDK.getInstance().onResume((Activity)myCtx);
        }
    }
    public void sdkOnRestart(){
        if(myCtx != null) {
            EfunSDK.getInstance().onRestart((Activity)myCtx);
        }
    }
    public void sdkOnStart(){
        if(myCtx != null){
            EfunSDK.getInstance().onStart((Activity)myCtx);
        }
    }
    public void sdkOnPause(){
        if(myCtx != null){
            EfunSDK.getInstance().onPause((Activity)myCtx);
        }
    }
    public void sdkOnStop(){
        if(myCtx != null){
            EfunSDK.getInstance().onStop((Activity)myCtx);
        }
    }
    public void sdkOnActivityResult(int requestCode, int resultCode, Intent data){
        if(myCtx != null){
            // Activity results are forwarded so the SDK can finish flows it started, such as
            // login, pay or share, when it gets the result.
            EfunSDK.getInstance().onActivityResult((Activity)myCtx,requestCode,resultCode,data);
        }
    }

    protected void trackCustomEvent(String eventName, String props) {
        UniSdkUtils.i(TAG, "trackCustomEvent: eventName=" + eventName);

        // A null or empty eventName sends nothing, and the props argument is not passed on.
        if(!TextUtils.isEmpty(eventName)){
            EfunTrackingEventEntity efunTrackingEventEntity = new EfunTrackingEventEntity();
            efunTrackingEventEntity.setUserId(mUserId);
            efunTrackingEventEntity.setServerCode(getPropStr("USERINFO_HOSTID"));
            efunTrackingEventEntity.setRoleId(getPropStr("USERINFO_UID"));
            efunTrackingEventEntity.setRoleName(getPropStr("USERINFO_NAME"));
            // "parent,child" names a parent event and its child event
            if(eventName.contains(",")){
                // For "level,up" the parent event is "level" and the child is "up"; any parts
                // after the second are dropped.
                String events[] = eventName.split(",");
                efunTrackingEventEntity.setParentEvent(events[0]);
                efunTrackingEventEntity.setChildEvent(events[1]);
            }else{
                efunTrackingEventEntity.setParentEvent(eventName);
            }

            EfunSDK.getInstance().efunTrackingEvent(myCtx,efunTrackingEventEntity);
        }
    }

    public void share(ShareInfo shareInfo) {
        UniSdkUtils.i(TAG,"share: " + ShareInfo.obj2JsonStr(shareInfo));
        // Missing context or share info fails at once, with no SDK call.
        if (myCtx == null || null == shareInfo) {
            shareFinished(false);
            return;
        }

        // Invites go through the Facebook invitation flow. Its close callback is empty, so
        // shareFinished is not called on this path.
        if ("TYPE_INVITE".equals(shareInfo.getType())) {
            EfunInvitationEntity efunInvitationEntity = new EfunInvitationEntity();
            efunInvitationEntity.setEfunCallBack(new EfunInviteCallBack() {
                @Override
                public void onCloseInvite(Bundle bundle) {
                }
            });
            efunInvitationEntity.setUserId(mUserId);
            efunInvitationEntity.setRoleId(getPropStr("USERINFO_UID"));
            efunInvitationEntity.setRoleName(getPropStr("USERINFO_NAME"));
            efunInvitationEntity.setServerCode(getPropStr("USERINFO_HOSTID"));
            efunInvitationEntity.setInvitationType(EfunInvitationType.EFUN_INVITE_FACEBOOK);
            EfunSDK.getInstance().efunInvitation(myCtx,efunInvitationEntity);
        } else {
            // ShareInfo fields map onto the Facebook feed: the title becomes the link name, the
            // text becomes the caption and desc becomes the description.
            String url = shareInfo.getLink();
            String picture = shareInfo.getImage();
            String name = shareInfo.getTitle();
            String caption = shareInfo.getText();
            String description = shareInfo.getDesc();

            EfunShareEntity efunShareEntity = new EfunShareEntity();
            efunShareEntity.setShareLinkUrl(url);
            efunShareEntity.setShareLinkName(name);
            efunShareEntity.setShareCaption(caption);
            efunShareEntity.setShareDescrition(description);
            efunShareEntity.setShareType(EfunShareType.EFUN_SHARE_FACEBOOK);
            efunShareEntity.setEfunCallBack(new FbFeedCallback.FbFeedListener() {

                @Override
                public void onSuccess() {
                    UniSdkUtils.i(TAG, "onShareSuccess");
                    shareFinished(true);
                }
                @Override
                public void onFail() {
                    UniSdkUtils.i(TAG, "onShareFail");
                    shareFinished(false);
                }
            });
            // A picture starting with "http" (which also covers https) or "ftp" is sent as a
            // remote URL. Any other non-null value is treated as a local file path, and null sends
            // no picture.
            if(picture != null){
                if(picture.startsWith("http") || picture.startsWith("ftp")){
                    efunShareEntity.setSharePictureUrl(picture);
                    efunShareEntity.setLocalPicture(false);
                }else{
                    efunShareEntity.setShareLocalPictureUrl(picture);
                    efunShareEntity.setLocalPicture(true);
                }
            }
            EfunSDK.getInstance().efunShare(myCtx,efunShareEntity);
        }
    }

    @Override
    protected void inviteFriendList(String message,String levelLimits) {
        UniSdkUtils.i(TAG,"inviteFriendList");

        // One final list is shared by both callbacks, so an error reports an empty list rather
        // than null.
        final List<AccountInfo> list = new ArrayList<AccountInfo>();
        EfunFBSocialProxy.getInstance().fetchPlayingFriends((Activity)myCtx, new EfunFacebookProxy.EfunFbMyFriendsCallBack() {
            @Override
            public void onSuccess(JSONArray jsonArray, JSONObject jsonObject) {
                try {
                    // Friends are read from the "friends" object's "data" array in jsonObject. The
                    // separate jsonArray argument is not read.
                    JSONObject friendsJSONObject = jsonObject.optJSONObject("friends");
                    JSONArray friendArray = friendsJSONObject.optJSONArray("data");
                    if (friendArray != null) {
                        for (int i = 0; i < friendArray.length(); i++) {
                            JSONObject jo = friendArray.optJSONObject(i);
                            // Entries that are not JSON objects are skipped silently.
                            if (null != jo) {
                                // the id is the fb uid
                                String fbid = jo.optString("id");
                                AccountInfo accountInfo = new AccountInfo();
                                accountInfo.setAccountId(jo.optString("id"));
                                accountInfo.setNickname(jo.optString("name"));
                                // The remark field carries the friend's gender.
                                accountInfo.setRemark(jo.optString("gender"));
                                // The icon is a 200 by 200 Facebook profile picture URI built from
                                // the friend's id, not a URL taken from the response.
                                accountInfo.setIcon(ImageRequest.getProfilePictureUri(fbid,200, 200).toString());
                                list.add(accountInfo);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                inviterListFinished(list);
            }

            @Override
            public void onError() {
                UniSdkUtils.i(TAG, "inviteFriendList onError");
                inviterListFinished(list);
            }
        });

    }

    @Override
    public void queryAvailablesInvitees() {
        UniSdkUtils.i(TAG, "queryAvailablesInvitees");
        final List<AccountInfo> list = new ArrayList<AccountInfo>();
        EfunFBSocialProxy.getInstance().fetchInvitableFriendsdef((Activity)myCtx, new EfunFacebookProxy.EfunFbGetInviteFriendsCallBack() {
            @Override
            public void onSuccess(JSONObject jsonObject,List<InviteFriend> inviteFriends) {
                // A null or empty invitee list reports an empty list.
                if (inviteFriends != null && inviteFriends.size() > 0) {
                    for (InviteFriend friend : inviteFriends) {
                        AccountInfo accountInfo = new AccountInfo();
                        accountInfo.setNickname(friend.getName());
                        accountInfo.setAccountId(friend.getId());
                        accountInfo.setIcon(friend.getInviteFriendPicture().getUrl());

                        // remark: url#width#height#silhouette
                        StringBuilder remark = new StringBuilder()
                                .append(friend.getInviteFriendPicture().getUrl())
                                .append("#")
                                .append(friend.getInviteFriendPicture().getWidth())
                                .append("#")
                                .append(friend.getInviteFriendPicture().getHeight())
                                .append("#")
                                .append(friend.getInviteFriendPicture().isIs_silhouette() ? "1" : "0");
                        // This url#width#height#silhouette remark is the same format that
                        // extendFunc's inviteFriends command splits back into an
                        // InviteFriendPicture.
                        accountInfo.setRemark(remark.toString());
                        list.add(accountInfo);
                    }
                }
                queryAvailablesInviteesFinished(list);
            }

            @Override
            public void onError() {
                // An error reports the same empty list.
                queryAvailablesInviteesFinished(list);
            }
        });
    }
    public void extendFunc(String msg) {

        UniSdkUtils.i(TAG, "extendFunc,json = " + msg);
        try {
            // msg must be a JSON object with a methodId. An unknown methodId does nothing, and a
            // parse failure is only logged by the catch at the end, so the caller gets no reply.
            JSONObject obj = new JSONObject(msg);
            String methodId = obj.optString("methodId");
            if ("efunCheckBindPhoneState".equals(methodId)) {
                // Uses mUserId, so this expects a completed login. The SDK's state string is
                // relayed unchanged.
                EfunSDKBindPhone.getInstance().efunCheckBindPhoneState(myCtx, mUserId, new OnEfunBindPhoneStateCallback() {
                    @Override
                    public void stateCallback(String state) {
                        UniSdkUtils.i(TAG, "stateCallback,state = " + state);
                        JSONObject res = new JSONObject();
                        try {
                            res.put("methodId", "efunCheckBindPhoneState");
                            res.put("state", state);
                        } catch (JSONException e) {

                        }
                        extendFuncCall(res.toString());
                    }
                });
            } else if ("efunStartBindPhone".equals(methodId)) {
                // The reply only echoes the methodId once the page closes; no bind result is
                // included.
                EfunSDKBindPhone.getInstance().efunStartBindPhone((Activity)myCtx, new OnSummaryPageCloseCallBack() {

                    @Override
                    public void callBack() {
                        UniSdkUtils.i(TAG, "callBack");
                        JSONObject res = new JSONObject();
                        try {
                            res.put("methodId", "efunStartBindPhone");
                        } catch (JSONException e) {

                        }
                        extendFuncCall(res.toString());
                    }

                });
            } else if ("efunSystemSetting".equals(methodId)) {
                EfunSettingEntity settingEntity = new EfunSettingEntity();
                // Any function click in the settings page is treated as a logout, whatever the
                // index is: props are cleared and logoutDone(0) is reported.
                settingEntity.setEfunCallBack(new OnLogoutListener() {
                    @Override
                    public void onFunctionClick(int i) {
                        UniSdkUtils.i(TAG, "onFunctionClick : " + i);

                        resetCommonProp();
                        logoutDone(0);
                    }
                });
                EfunSDK.getInstance().efunSystemSetting(myCtx, settingEntity);
            } else if (("getUserProfile").equals(methodId)) {
                // A missing width or height becomes 0, the optInt default.
                int width = obj.optInt("width");
                int height = obj.optInt("height");
                EfunFBSocialProxy.getInstance().getUserProfile(myCtx, width, height, new EfunFBgetProfileCallback() {
                    @Override
                    public void onSuccess(UserMessage userMessage) {
                        UniSdkUtils.i(TAG, "getUserProfile onSuccess");
                        JSONObject res = new JSONObject();
                        try {
                            res.put("methodId", "getUserProfile");
                            res.put("code", "success");
                            // On success the profile fields are relayed under fixed keys, next to
                            // code "success".
                            res.put("fbuid", userMessage.getFBuid());
                            res.put("fbiconuri", userMessage.getFBiconUri());
                            res.put("fbusername", userMessage.getFBUserName());
                            res.put("gender", userMessage.getGender());
                            res.put("logintype", userMessage.getLoginType());
                        } catch (JSONException e) {

                        }
                        extendFuncCall(res.toString());
                    }

                    @Override
                    public void onError() {
                        UniSdkUtils.i(TAG, "getUserProfile onError");
                        JSONObject res = new JSONObject();
                        try {
                            res.put("methodId", "getUserProfile");
                            res.put("code", "error");
                        } catch (JSONException e) {

                        }
                        extendFuncCall(res.toString());
                    }
                });
            } else if (("relateEfunAccountToThirdAccount").equals(methodId)) {
                // A missing efunUid becomes an empty string, the optString default.
                String efunUid = obj.optString("efunUid");
                EfunFBSocialProxy.getInstance().relateEfunAccountToThirdAccount((Activity)myCtx, efunUid, new EfunBindFBCallback() {
                    @Override
                    public void onCallback(int code) {
                        UniSdkUtils.i(TAG, "relateEfunAccountToThirdAccount onCallback,code = " + code);
                        JSONObject res = new JSONObject();
                        try {
                            res.put("methodId", "relateEfunAccountToThirdAccount");
                            // The integer result code is relayed unchanged.
                            res.put("code", code);
                        } catch (JSONException e) {

                        }
                        extendFuncCall(res.toString());
                    }
                });
            } else if (("inviteFriends").equals(methodId)) {
                // res is final because both the early reply below and the async invite callback
                // add a code to this same object.
                final JSONObject res = new JSONObject();
                try {
                    res.put("methodId", "inviteFriends");
                } catch (JSONException e) {

                }

                JSONArray inviteFriendListArray = obj.optJSONArray("inviteFriendList");

                // A missing or empty inviteFriendList is answered at once with code "0" and no SDK
                // call.
                if (inviteFriendListArray == null || inviteFriendListArray.length() == 0) {
                    UniSdkUtils.e(TAG, "inviteFriendList null");
                    // put can throw JSONException here, outside the inner try; the outer catch
                    // would then log it and no reply is sent.
                    res.put("code", "0");
                    extendFuncCall(res.toString());
                    return;
                }

                List<InviteFriend> inviteFriendList = new ArrayList<InviteFriend>(inviteFriendListArray.length());

                for (int i = 0; i < inviteFriendListArray.length(); i++) {
                    JSONObject jObject = inviteFriendListArray.optJSONObject(i);
                    // Entries that are not objects are skipped, so the list sent on may be shorter
                    // than the input.
                    if (jObject != null) {
                        InviteFriend inviteFriend = new InviteFriend();

                        inviteFriend.setId(jObject.optString("id"));
                        inviteFriend.setName(jObject.optString("name"));

                        // picture is encoded as url#width#height#silhouette
                        InviteFriendPicture inviteFriendPicture = new InviteFriendPicture();
                        // Each entry needs all four '#'-separated parts. For example, "u#50#60#1"
                        // gives url u, width 50, height 60 and silhouette true. Fewer parts or
                        // non-numeric sizes throw, and the outer catch ends the command with no
                        // reply.
                        String inviteFriendPictureJSONObject = jObject.optString("inviteFriendPicture");
                        String[] inviteFriendPictureParams = inviteFriendPictureJSONObject.split("#");
                        inviteFriendPicture.setHeight(Integer.valueOf(inviteFriendPictureParams[2]));
                        inviteFriendPicture.setIs_silhouette("1".equals(inviteFriendPictureParams[3]));
                        inviteFriendPicture.setWidth(Integer.valueOf(inviteFriendPictureParams[1]));
                        inviteFriendPicture.setUrl(inviteFriendPictureParams[0]);
                        inviteFriend.setInviteFriendPicture(inviteFriendPicture);
                        inviteFriendList.add(inviteFriend);
                    }
                }

                EfunFBSocialProxy.getInstance().inviteFriends((Activity)myCtx, inviteFriendList, new EfunFBInviteCallback() {
                    @Override
                    public void onFinish(int i, List<String> list) {
                        //int i 值为2，表示邀请操作成功
                        try {
                            // Any other value gives "0", the same code used for an empty list.
                            res.put("code", i==2?"1":"0");
                        } catch (JSONException e) {
                        }
                        extendFuncCall(res.toString());
                    }
                });
            }
        } catch (Exception e) {
            // This catch covers every branch, not only inviteFriends. It only logs, so a failed
            // command reaches the caller with no extendFuncCall.
            UniSdkUtils.e(TAG, "inviteFriends error : " + e.getMessage());
        }
    }
}
