package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.ntunisdk.Sdkefun_sdk_g36hmt;
import com.netease.ntunisdk.base.OnFinishInitListener;
import com.netease.unisdk.ngvoice.NgVoiceManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.lorberen.KCNotificationManager;
import org.lorberen.VirtualKeyAdjust;

/**
 * The game's activity: starts the UniSDK channel, the voice callback and the bar hiding, and
 * hands the Java side's results to the game's Lua.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    public static AppActivity s_AppActivity;
    // A push device id that arrived before the activity, handed to Lua once it is created.
    private static String s_PushDevId;
    private Sdkefun_sdk_g36hmt mSdk;
    private VirtualKeyAdjust mVirtualKeyAdjust;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_AppActivity = this;
        mVirtualKeyAdjust = VirtualKeyAdjust.assistView(this, getWindow().getDecorView(), TAG, 1);
        mSdk = new Sdkefun_sdk_g36hmt(this);
        mSdk.init(new OnFinishInitListener() {
            @Override
            public void finishInit(int code) {
                callLua("onSdkInitFinish", "code", code);
            }
        });
        NgVoiceManager.setCallback(new MyNgVoiceCallback());
        if (s_PushDevId != null) {
            SetPushDevId(s_PushDevId);
        }
    }

    public static void SetPushDevId(String devId) {
        s_PushDevId = devId == null ? "" : devId;
        if (s_AppActivity != null) {
            callLua("SetPushDevId", "devId", s_PushDevId);
        }
    }

    /**
     * Called with the new system UI visibility; when the bars show again they are hidden again.
     */
    public void setNeedCheckVirtualKey(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0 && mVirtualKeyAdjust != null) {
            mVirtualKeyAdjust.hideNavigationBar();
        }
    }

    public void onVoice_RecordFinish(boolean succeed, String fileId, float duration, String errorCode) {
        callLua("onVoice_RecordFinish", "succeed", succeed, "fileId", fileId, "duration", duration, "errorCode", errorCode);
    }

    public void onVoice_UploadFinish(boolean succeed, String fileId, String url) {
        callLua("onVoice_UploadFinish", "succeed", succeed, "fileId", fileId, "url", url);
    }

    public void onVoice_TranslateFinish(String url, String content) {
        callLua("onVoice_TranslateFinish", "url", url, "content", content);
    }

    public void onVoice_DownloadFinish(boolean succeed, String url, String fileId) {
        callLua("onVoice_DownloadFinish", "succeed", succeed, "url", url, "fileId", fileId);
    }

    public void onVoice_PlaybackFinish(boolean succeed) {
        callLua("onVoice_PlaybackFinish", "succeed", succeed);
    }

    /**
     * Calls the Lua global function with a JSON object of the given names and values.
     */
    private static void callLua(String function, Object... namesAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                json.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
        }
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, json.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // What the push inbox gathered while the game was away has now been seen.
        KCNotificationManager.getInstance(this).clear();
        mSdk.sdkOnResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSdk.sdkOnRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mSdk.sdkOnStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSdk.sdkOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSdk.sdkOnStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSdk.sdkOnActivityResult(requestCode, resultCode, data);
    }
}
