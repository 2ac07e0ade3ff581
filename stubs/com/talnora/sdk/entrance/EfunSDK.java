package com.talnora.sdk.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talnora.googlepay.bean.EfunBaseWalletBean;
import com.talnora.googlepay.callback.EfunWalletListener;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.talnora.sdk.entrance.entity.EfunInvitationEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Efun SDK service (sign-in, billing, customer service, platform, tracking,
 * share, invitation, settings), which can't be reached here. Each call is kept by its name with
 * its arguments, so that whoever stands for the person or the service can answer through the
 * callback the entity carries. Billing answers at once, unpaid.
 */
public class EfunSDK {
    private static EfunSDK sInstance;
    public final Map<String, Object[]> calls = new LinkedHashMap<String, Object[]>();

    public static synchronized EfunSDK getInstance() {
        if (sInstance == null) {
            sInstance = new EfunSDK();
        }
        return sInstance;
    }

    private void keep(String name, Object... args) {
        calls.put(name, args);
    }

    public void efunChannelType(Context context, EfunChannelType type) { keep("efunChannelType", context, type); }
    public void efunAds(Activity activity) { keep("efunAds", activity); }
    public void efunLogin(Context context, EfunLoginEntity entity) { keep("efunLogin", context, entity); }

    public void efunPay(Context context, EfunPayEntity entity) {
        keep("efunPay", context, entity);
        ((EfunWalletListener) entity.getEfunCallBack()).efunWallet(new EfunBaseWalletBean());
    }

    public void efunCustomerService(Context context, EfunCustomerServiceEntity entity) { keep("efunCustomerService", context, entity); }
    public void efunShowPlatform(Context context, EfunPlatformEntity entity) { keep("efunShowPlatform", context, entity); }
    public void efunTrackingEvent(Context context, EfunTrackingEventEntity entity) { keep("efunTrackingEvent", context, entity); }
    public void efunInvitation(Context context, EfunInvitationEntity entity) { keep("efunInvitation", context, entity); }
    public void efunShare(Context context, EfunShareEntity entity) { keep("efunShare", context, entity); }
    public void efunSystemSetting(Context context, EfunSettingEntity entity) { keep("efunSystemSetting", context, entity); }
    public void onResume(Activity activity) { keep("onResume", activity); }
    public void onRestart(Activity activity) { keep("onRestart", activity); }
    public void onStart(Activity activity) { keep("onStart", activity); }
    public void onPause(Activity activity) { keep("onPause", activity); }
    public void onStop(Activity activity) { keep("onStop", activity); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        keep("onActivityResult", activity, requestCode, resultCode, data);
    }
}
