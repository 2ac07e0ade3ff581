/*
 * Drives the SDK instance from SdkBase.getInst() after AppActivity has been started, and checks
 * what it hands to EfunSDK and EfunFBSocialProxy. Both record calls in a calls map keyed by method
 * name, keeping the latest argument array for each name. Tests take a callback out of a recorded
 * entity or argument and invoke it by hand to play the SDK's answer. They then check what was
 * reported back through SdkBase fields such as loginDoneCode, checkedOrderStatuses, shareResults,
 * inviterList and extendFuncCalls.
 */
package com.netease.ntunisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.efuntw.platform.entrance.PlatformManager;
import com.efuntw.platform.entrance.impl.OnSummaryPageCloseCallBack;
import com.facebook.efun.EfunFacebookProxy;
import com.facebook.efun.InviteFriend;
import com.facebook.efun.InviteFriendPicture;
import com.netease.ntunisdk.base.AccountInfo;
import com.netease.ntunisdk.base.OrderInfo;
import com.netease.ntunisdk.base.SdkBase;
import com.netease.ntunisdk.base.ShareInfo;
import com.talnora.callback.FbFeedCallback;
import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.callback.OnEfunLoginListener;
import com.talnora.sdk.entrance.EfunSDK;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.constant.EfunInvitationType;
import com.talnora.sdk.entrance.entity.EfunBaseEntity;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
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

import org.cocos2dx.lua.AppActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Sdkefun_sdk_g36hmtTest {
    private AppActivity activity;
    private SdkBase sdk;
    private int initCode = -1;

    @Before
    public void setUp() {
        // Emptying both maps first means a name not called in this test reads as null, and several
        // assertNull checks depend on that.
        EfunSDK.getInstance().calls.clear();
        EfunFBSocialProxy.getInstance().calls.clear();
        // setupActivity runs AppActivity.onCreate, which builds Sdkefun_sdk_g36hmt and calls init
        // once with its own listener, before any init call made by a test.
        activity = Robolectric.setupActivity(AppActivity.class);
        sdk = SdkBase.getInst();
        // Payment, customer service, platform, invitation and tracking entities are expected to
        // copy these properties; for example, USERINFO_UID "role9" becomes both creditId and
        // roleId of the pay entity.
        sdk.setPropStr("USERINFO_UID", "role9");
        sdk.setPropStr("USERINFO_NAME", "Hero");
        sdk.setPropStr("USERINFO_GRADE", "30");
        sdk.setPropStr("USERINFO_HOSTID", "s2");
        sdk.setPropStr("USERINFO_VIP", "4");
    }

    /**
     * Returns the arguments of the latest recorded call with that name, or null if it was not
     * called since setUp.
     */
    private static Object[] efun(String name) {
        return EfunSDK.getInstance().calls.get(name);
    }

    @SuppressWarnings("unchecked")
    private static <T extends EfunBaseEntity> T entity(String name) {
        // Argument 1 is taken as the entity. If the expected type is wrong, a ClassCastException
        // comes where the result is assigned; if the call is missing, a NullPointerException comes
        // here.
        return (T) efun(name)[1];
    }

    private static Object[] facebook(String name) {
        return EfunFBSocialProxy.getInstance().calls.get(name);
    }

    private void init() {
        // initCode starts at -1, so an init that never reports stays apart from the success code
        // 0.
        sdk.init(code -> initCode = code);
    }

    private void login(String code) {
        sdk.login();
        // Plays the login answer: the recorded efunLogin entity's listener gets code, sign, user
        // id 1234 and a millisecond timestamp, which the tests read back as session, uid and
        // TIMESTAMP.
        LoginParameters answer = new LoginParameters();
        answer.setCode(code);
        answer.setSign("sign-abc");
        answer.setUserId(1234);
        answer.setTimestamp(1700000000000L);
        ((OnEfunLoginListener) entity("efunLogin").getEfunCallBack()).onFinishLoginProcess(answer);
    }

    private JSONObject lastReply() throws Exception {
        // Parses the newest extendFunc reply; with no reply recorded, index size()-1 is -1 and the
        // lookup throws.
        return new JSONObject(sdk.extendFuncCalls.get(sdk.extendFuncCalls.size() - 1));
    }

    @Test
    public void initSelectsTheChannelAndFinishesWithZero() {
        // With CPID unset, init picks CHANNEL_GOOGLE, reports 0, and also starts ads and the
        // Facebook proxy with the activity.
        init();
        assertEquals(0, initCode);
        assertEquals(EfunChannelType.CHANNEL_GOOGLE, efun("efunChannelType")[1]);
        assertSame(activity, efun("efunAds")[0]);
        assertSame(activity, facebook("efunFacebookProxyInit")[0]);
        assertTrue(sdk.features.get("FEATURE_HAS_SHARE"));

        // CPID "1" switches to CHANNEL_EFUN and "2" goes back to CHANNEL_GOOGLE, so of the values
        // checked only "1" selects CHANNEL_EFUN.
        sdk.setPropStr("CPID", "1");
        init();
        assertEquals(EfunChannelType.CHANNEL_EFUN, efun("efunChannelType")[1]);
        sdk.setPropStr("CPID", "2");
        init();
        assertEquals(EfunChannelType.CHANNEL_GOOGLE, efun("efunChannelType")[1]);
    }

    @Test
    public void loginSuccessSetsTheSessionBeforeLoginDone() {
        // Before any login the session reads "not_login" and the uid reads "".
        assertEquals("not_login", sdk.getLoginSession());
        assertEquals("", sdk.getLoginUid());
        login("1000");
        // Code "1000" reports loginDoneCode 0. The sign becomes the session and user id 1234
        // becomes the uid "1234", and the timestamp is stored both as TIMESTAMP and in jfSauth.
        assertEquals(0, sdk.loginDoneCode);
        assertEquals("sign-abc", sdk.getLoginSession());
        assertEquals("1234", sdk.getLoginUid());
        assertEquals("1700000000000", sdk.getPropStr("TIMESTAMP"));
        assertEquals("1700000000000", sdk.jfSauth.get("timestamp"));
    }

    @Test
    public void loginCodes() {
        // "1006" also counts as a success. "1001" then reports 10 and resets UIN and session, so a
        // failed login after a good one leaves the SDK logged out.
        login("1006");
        assertEquals(0, sdk.loginDoneCode);
        assertTrue(sdk.hasLogin());
        login("1001");
        assertEquals(10, sdk.loginDoneCode);
        assertFalse(sdk.hasLogin());
        assertEquals("", sdk.getPropStr("UIN"));
        assertEquals("not_login", sdk.getLoginSession());
    }

    private OrderInfo order() {
        OrderInfo order = new OrderInfo("generic.pid");
        order.setOrderId("order-77");
        // With count 3 and current price 5, the pay money is expected as their product, "15".
        order.setCount(3);
        order.setProductCurrentPrice(5);
        return order;
    }

    @Test
    public void checkOrderSendsThePaymentAndReportsUnpaid() {
        login("1000");
        OrderInfo order = order();
        // The pid stored under the key "efun_sdk_g36hmt" is used as the product id in place of
        // "generic.pid".
        order.getSdkPids().put("efun_sdk_g36hmt", "channel.pid");
        sdk.checkOrder(order);

        EfunPayEntity pay = entity("efunPay");
        assertEquals("1234", pay.getUserId());
        assertEquals("role9", pay.getCreditId());
        assertEquals("role9", pay.getRoleId());
        assertEquals("15", pay.getPayMoney());
        assertEquals("channel.pid", pay.getProductId());
        assertEquals("order-77", pay.getRemark());
        assertEquals("30", pay.getRoleLevel());
        assertEquals("Hero", pay.getRoleName());
        assertEquals("s2", pay.getServerCode());
        // Exactly one status, 6, is reported right after the payment is sent, before any wallet
        // answer arrives.
        assertEquals(Collections.singletonList(6), sdk.checkedOrderStatuses);
    }

    @Test
    public void checkOrderAnswers() {
        OrderInfo order = order();
        // An empty channel pid falls back to the order's generic pid.
        order.getSdkPids().put("efun_sdk_g36hmt", "");
        sdk.checkOrder(order);
        EfunPayEntity pay = entity("efunPay");
        assertEquals("generic.pid", pay.getProductId());

        EfunBaseWalletBean paid = new EfunBaseWalletBean();
        paid.setPurchaseSuccess(true);
        ((EfunWalletListener) pay.getEfunCallBack()).efunWallet(paid);
        ((EfunWalletListener) pay.getEfunCallBack()).efunWallet(null);
        // A wallet answer with purchaseSuccess adds 5 and a null answer adds 6, so the list grows
        // from 6 to 6, 5, 6.
        assertEquals(java.util.Arrays.asList(6, 5, 6), sdk.checkedOrderStatuses);
    }

    @Test
    public void managerPlatformAndTrackingCarryThePlayer() {
        login("1000");
        // The customer service entity takes the uid from login and all four role properties,
        // including VIP "4".
        sdk.openManager();
        EfunCustomerServiceEntity service = entity("efunCustomerService");
        assertEquals("1234", service.getUserId());
        assertEquals("s2", service.getServerCode());
        assertEquals("role9", service.getRoleId());
        assertEquals("Hero", service.getRoleName());
        assertEquals("4", service.getVipLevel());
        assertEquals("30", service.getRoleLevel());

        // Hiding the float button sends nothing; efunShowPlatform is recorded only once the button
        // is shown.
        sdk.setFloatBtnVisible(false);
        assertNull(efun("efunShowPlatform"));
        sdk.setFloatBtnVisible(true);
        EfunPlatformEntity platform = entity("efunShowPlatform");
        assertEquals("1234", platform.getUserId());
        assertEquals("role9", platform.getRoleId());
        assertEquals("s2", platform.getServerCode());

        // An empty event name is dropped. "level,up" is split at the comma into parent and child,
        // and a name with no comma gives a null child.
        sdk.ntTrackCustomEvent("", null);
        assertNull(efun("efunTrackingEvent"));
        sdk.ntTrackCustomEvent("level,up", null);
        EfunTrackingEventEntity event = entity("efunTrackingEvent");
        assertEquals("level", event.getParentEvent());
        assertEquals("up", event.getChildEvent());
        assertEquals("1234", event.getUserId());
        assertEquals("Hero", event.getRoleName());
        sdk.ntTrackCustomEvent("login", null);
        event = entity("efunTrackingEvent");
        assertEquals("login", event.getParentEvent());
        assertNull(event.getChildEvent());
    }

    /**
     * Only the type and the image vary; link, title, text and desc are fixed so the feed mapping
     * can be checked field by field.
     */
    private ShareInfo share(String type, String image) {
        ShareInfo info = new ShareInfo();
        info.setType(type);
        info.setLink("https://game.example/share");
        info.setTitle("title");
        info.setText("text");
        info.setDesc("desc");
        info.setImage(image);
        return info;
    }

    @Test
    public void shareSendsAFacebookFeedAndReportsItsResult() {
        // A TYPE_LINK share with an http image maps link, title, text, desc and picture into the
        // feed and marks it as not local.
        sdk.share(share("TYPE_LINK", "https://game.example/p.png"));
        EfunShareEntity feed = entity("efunShare");
        assertEquals("https://game.example/share", feed.getShareLinkUrl());
        assertEquals("title", feed.getShareLinkName());
        assertEquals("text", feed.getShareCaption());
        assertEquals("desc", feed.getShareDescrition());
        assertEquals("https://game.example/p.png", feed.getSharePictureUrl());
        assertFalse(feed.isLocalPicture());
        ((FbFeedCallback.FbFeedListener) feed.getEfunCallBack()).onSuccess();
        ((FbFeedCallback.FbFeedListener) feed.getEfunCallBack()).onFail();
        // onSuccess and onFail each append one result, in call order.
        assertEquals(java.util.Arrays.asList(true, false), sdk.shareResults);
    }

    @Test
    public void shareCases() {
        // A null share reports false at once and sends no feed.
        sdk.share(null);
        assertEquals(Collections.singletonList(false), sdk.shareResults);
        assertNull(efun("efunShare"));

        sdk.share(share("TYPE_LINK", "/sdcard/p.png"));
        EfunShareEntity feed = entity("efunShare");
        assertEquals("/sdcard/p.png", feed.getShareLocalPictureUrl());
        assertTrue(feed.isLocalPicture());
        sdk.share(share("TYPE_LINK", "ftp://game.example/p.png"));
        assertEquals("ftp://game.example/p.png", ((EfunShareEntity) entity("efunShare")).getSharePictureUrl());
        sdk.share(share("TYPE_LINK", null));
        feed = entity("efunShare");
        assertNull(feed.getSharePictureUrl());
        assertNull(feed.getShareLocalPictureUrl());

        // TYPE_INVITE sends a Facebook invitation carrying the role id and appends no share
        // result, so the count stays at 1 from the null case.
        sdk.share(share("TYPE_INVITE", null));
        EfunInvitationEntity invitation = entity("efunInvitation");
        assertEquals(EfunInvitationType.EFUN_INVITE_FACEBOOK, invitation.getInvitationType());
        assertEquals("role9", invitation.getRoleId());
        assertEquals(1, sdk.shareResults.size());
    }

    @Test
    public void inviteFriendListMapsFacebookFriends() throws Exception {
        sdk.ntInviteFriendList("msg", "0");
        EfunFacebookProxy.EfunFbMyFriendsCallBack callBack =
                (EfunFacebookProxy.EfunFbMyFriendsCallBack) facebook("fetchPlayingFriends")[1];
        // Each entry of friends.data becomes an AccountInfo: id goes to account id, name to
        // nickname and gender to remark. The icon is built from the id with width 200.
        callBack.onSuccess(null, new JSONObject(
                "{\"friends\":{\"data\":[{\"id\":\"42\",\"name\":\"Ann\",\"gender\":\"female\"}]}}"));
        AccountInfo friend = sdk.inviterList.get(0);
        assertEquals("42", friend.getAccountId());
        assertEquals("Ann", friend.getNickname());
        assertEquals("female", friend.getRemark());
        assertTrue(friend.getIcon(), friend.getIcon().contains("42/picture"));
        assertTrue(friend.getIcon(), friend.getIcon().contains("width=200"));
    }

    @Test
    public void inviteFriendListFailures() throws Exception {
        sdk.ntInviteFriendList("msg", "0");
        EfunFacebookProxy.EfunFbMyFriendsCallBack callBack =
                (EfunFacebookProxy.EfunFbMyFriendsCallBack) facebook("fetchPlayingFriends")[1];
        // A reply with no friends key leaves an empty list, and onError replaces even a null list
        // with an empty one.
        callBack.onSuccess(null, new JSONObject("{}"));
        assertTrue(sdk.inviterList.isEmpty());
        sdk.inviterList = null;
        callBack.onError();
        assertTrue(sdk.inviterList.isEmpty());
    }

    private static InviteFriend friend(String id, String url, boolean silhouette) {
        InviteFriendPicture picture = new InviteFriendPicture();
        picture.setUrl(url);
        // Every picture made here is 50 by 60, so remarks differ only in URL and silhouette.
        picture.setWidth(50);
        picture.setHeight(60);
        picture.setIs_silhouette(silhouette);
        InviteFriend friend = new InviteFriend();
        friend.setId(id);
        friend.setName("name" + id);
        friend.setInviteFriendPicture(picture);
        return friend;
    }

    @Test
    public void queryAvailablesInviteesWritesThePictureRemark() {
        sdk.queryAvailablesInvitees();
        EfunFacebookProxy.EfunFbGetInviteFriendsCallBack callBack =
                (EfunFacebookProxy.EfunFbGetInviteFriendsCallBack) facebook("fetchInvitableFriendsdef")[1];
        callBack.onSuccess(null, java.util.Arrays.asList(friend("7", "u7", true), friend("8", "u8", false)));
        AccountInfo first = sdk.availableInvitees.get(0);
        assertEquals("name7", first.getNickname());
        assertEquals("7", first.getAccountId());
        assertEquals("u7", first.getIcon());
        // The remark joins URL, width, height and silhouette as 1 or 0 with '#', so "u7#50#60#1";
        // extendFunc's inviteFriends parses this form back.
        assertEquals("u7#50#60#1", first.getRemark());
        assertEquals("u8#50#60#0", sdk.availableInvitees.get(1).getRemark());

    }

    @Test
    public void queryAvailablesInviteesEmptyCases() {
        // Three rounds, each starting from a null list: a null success, an empty success and
        // onError. Each leaves availableInvitees empty but not null.
        for (int i = 0; i < 3; i++) {
            sdk.availableInvitees = null;
            sdk.queryAvailablesInvitees();
            EfunFacebookProxy.EfunFbGetInviteFriendsCallBack callBack =
                    (EfunFacebookProxy.EfunFbGetInviteFriendsCallBack) facebook("fetchInvitableFriendsdef")[1];
            if (i == 2) {
                callBack.onError();
            } else {
                callBack.onSuccess(null, i == 0 ? null : new ArrayList<InviteFriend>());
            }
            assertTrue(sdk.availableInvitees.isEmpty());
        }
    }

    @Test
    public void extendFuncPagesAndSettings() throws Exception {
        // The bind phone page opens with the activity, and the reply naming the method comes only
        // when its close callback runs.
        sdk.extendFunc("{\"methodId\":\"efunStartBindPhone\"}");
        assertSame(activity, PlatformManager.getInstance().pageActivity);
        ((OnSummaryPageCloseCallBack) PlatformManager.getInstance().pageCloseCallBack).callBack();
        assertEquals("efunStartBindPhone", lastReply().getString("methodId"));

        login("1000");
        sdk.extendFunc("{\"methodId\":\"efunSystemSetting\"}");
        EfunSettingEntity setting = entity("efunSystemSetting");
        ((OnLogoutListener) setting.getEfunCallBack()).onFunctionClick(3);
        assertEquals(0, sdk.logoutDoneCode);
        assertFalse(sdk.hasLogin());
    }

    @Test
    public void extendFuncFacebookProfileAndAccount() throws Exception {
        sdk.extendFunc("{\"methodId\":\"getUserProfile\",\"width\":80}");
        Object[] call = facebook("getUserProfile");
        // The width 80 from the request is passed on, followed by 0. The success reply copies all
        // five UserMessage fields, and onError replies with code "error".
        assertEquals(80, call[1]);
        assertEquals(0, call[2]);
        EfunFBgetProfileCallback profile = (EfunFBgetProfileCallback) call[3];
        profile.onSuccess(new UserMessage("fb1", "icon://1", "Ann", "female", "fb"));
        JSONObject reply = lastReply();
        assertEquals("getUserProfile", reply.getString("methodId"));
        assertEquals("success", reply.getString("code"));
        assertEquals("fb1", reply.getString("fbuid"));
        assertEquals("icon://1", reply.getString("fbiconuri"));
        assertEquals("Ann", reply.getString("fbusername"));
        assertEquals("female", reply.getString("gender"));
        assertEquals("fb", reply.getString("logintype"));
        profile.onError();
        assertEquals("error", lastReply().getString("code"));

        sdk.extendFunc("{\"methodId\":\"relateEfunAccountToThirdAccount\",\"efunUid\":\"e5\"}");
        // efunUid is forwarded, and the bind callback's code 3 comes back as the integer code in
        // the reply.
        assertEquals("e5", facebook("relateEfunAccountToThirdAccount")[1]);
        ((EfunBindFBCallback) facebook("relateEfunAccountToThirdAccount")[2]).onCallback(3);
        assertEquals("relateEfunAccountToThirdAccount", lastReply().getString("methodId"));
        assertEquals(3, lastReply().getInt("code"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void extendFuncInviteFriendsParsesThePictureBack() throws Exception {
        sdk.extendFunc("{\"methodId\":\"inviteFriends\",\"inviteFriendList\":"
                + "[{\"id\":\"7\",\"name\":\"Ann\",\"inviteFriendPicture\":\"u#50#60#1\"}]}");
        Object[] call = facebook("inviteFriends");
        InviteFriend friend = ((List<InviteFriend>) call[1]).get(0);
        assertEquals("7", friend.getId());
        assertEquals("Ann", friend.getName());
        // "u#50#60#1" is split back into URL "u", width 50, height 60 and silhouette true.
        assertEquals("u", friend.getInviteFriendPicture().getUrl());
        assertEquals(50, friend.getInviteFriendPicture().getWidth());
        assertEquals(60, friend.getInviteFriendPicture().getHeight());
        assertTrue(friend.getInviteFriendPicture().isIs_silhouette());
        EfunFBInviteCallback callback = (EfunFBInviteCallback) call[2];
        // Finishing with 2 replies code "1" and finishing with 1 replies "0", both as strings.
        callback.onFinish(2, new ArrayList<String>());
        assertEquals("inviteFriends", lastReply().getString("methodId"));
        assertEquals("1", lastReply().getString("code"));
        callback.onFinish(1, new ArrayList<String>());
        assertEquals("0", lastReply().getString("code"));
    }

    @Test
    public void extendFuncRepliesAtOnceOrNotAtAll() throws Exception {
        // An empty friend list replies "0" at once and a missing list also replies, making two
        // replies, and neither calls Facebook.
        sdk.extendFunc("{\"methodId\":\"inviteFriends\",\"inviteFriendList\":[]}");
        assertEquals("0", lastReply().getString("code"));
        sdk.extendFunc("{\"methodId\":\"inviteFriends\"}");
        assertEquals(2, sdk.extendFuncCalls.size());
        assertNull(facebook("inviteFriends"));

        // A picture string with only two parts, an unknown methodId and text that is not JSON add
        // no reply and make no Facebook call, so the count stays at 2.
        sdk.extendFunc("{\"methodId\":\"inviteFriends\",\"inviteFriendList\":[{\"id\":\"7\",\"inviteFriendPicture\":\"u#50\"}]}");
        sdk.extendFunc("{\"methodId\":\"unknown\"}");
        sdk.extendFunc("not json");
        assertEquals(2, sdk.extendFuncCalls.size());
        assertNull(facebook("inviteFriends"));
    }
}
