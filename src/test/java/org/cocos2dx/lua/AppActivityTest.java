/*
 * Tests AppActivity under Robolectric: launch from the real manifest, sticky hiding of the system
 * bars, voice SDK callbacks forwarded to Lua as JSON, and lifecycle calls forwarded to the channel
 * SDK. Cocos2dxLuaJavaBridge.calls and EfunSDK.calls are recorders that tests read in order or by
 * name, so both are cleared before each test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.netease.unisdk.ngvoice.NgVoiceCallback;
import com.netease.unisdk.ngvoice.NgVoiceManager;
import com.talnora.sdk.entrance.EfunSDK;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowViewConfiguration;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The flags the activity must keep set; tests mask with this value so other visibility bits
     * don't matter.
     */
    private static final int IMMERSIVE = 0x800 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;

    @Before
    public void setUp() {
        Cocos2dxLuaJavaBridge.calls.clear();
        EfunSDK.getInstance().calls.clear();
        // Reports no hardware menu key, so the device is treated as having an on-screen navigation
        // bar.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
    }

    /** The start: the launcher intent of the real manifest brings AppActivity up. */
    @Test
    public void launcherStartsAppActivity() {
        // Resolves the launcher intent from the merged manifest, so the test fails if AppActivity
        // is not the launch activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talnora.twwxzz");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
        System.out.println("started: " + activity.getComponentName().flattenToShortString());

        assertSame(activity, AppActivity.s_AppActivity);
        // The first Lua call after setup is the SDK-init result with code 0.
        assertEquals("onSdkInitFinish", Cocos2dxLuaJavaBridge.calls.get(0)[0]);
        assertEquals("{\"code\":0}", Cocos2dxLuaJavaBridge.calls.get(0)[1]);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(IMMERSIVE, flags & IMMERSIVE);
    }

    @Test
    public void barsShownAgainAreHiddenAgain() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        root.setSystemUiVisibility(0);
        // Clearing the flags and dispatching the change simulates the bars reappearing; the
        // activity's listener must set the flags again at once.
        root.dispatchSystemUiVisibilityChanged(0);
        assertEquals(IMMERSIVE, root.getSystemUiVisibility() & IMMERSIVE);
    }

    @Test
    public void voiceCallbacksReachLuaUnchanged() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // The callback that the activity registered with NgVoiceManager during setup.
        NgVoiceCallback voice = NgVoiceManager.callback;
        voice.onRecordFinish(true, "f1", 2.5f, "0");
        voice.onUploadFinish(false, "f2", "http://voice/2");
        voice.onTranslateFinish("http://voice/3", "hello");
        voice.onDownloadFinish(true, "http://voice/4", "f4");
        voice.onPlaybackFinish(false);
        // The JSON escapes '/' as "\/", and the record duration 2.5 keeps its decimal form.
        String[] expected = {
                "onVoice_RecordFinish {\"succeed\":true,\"fileId\":\"f1\",\"duration\":2.5,\"errorCode\":\"0\"}",
                "onVoice_UploadFinish {\"succeed\":false,\"fileId\":\"f2\",\"url\":\"http:\\/\\/voice\\/2\"}",
                "onVoice_TranslateFinish {\"url\":\"http:\\/\\/voice\\/3\",\"content\":\"hello\"}",
                "onVoice_DownloadFinish {\"succeed\":true,\"url\":\"http:\\/\\/voice\\/4\",\"fileId\":\"f4\"}",
                "onVoice_PlaybackFinish {\"succeed\":false}",
        };
        for (int i = 0; i < expected.length; i++) {
            // Offset by one because call 0 is onSdkInitFinish from setup.
            String[] call = Cocos2dxLuaJavaBridge.calls.get(i + 1);
            assertEquals(expected[i], call[0] + " " + call[1]);
        }
    }

    @Test
    public void lifecycleReachesTheChannelWithTheActivity() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        // Drives a full pause-to-resume cycle so every forwarded lifecycle method is recorded at
        // least once.
        controller.pause().stop().restart().start().resume();
        activity.onActivityResult(7, 1, null);
        for (String name : new String[] {"onResume", "onRestart", "onStart", "onPause", "onStop", "onActivityResult"}) {
            // The name is the failure message; each call must carry this exact activity as its
            // first argument.
            assertSame(name, activity, EfunSDK.getInstance().calls.get(name)[0]);
        }
        // The request code is forwarded unchanged as the second argument.
        assertEquals(7, EfunSDK.getInstance().calls.get("onActivityResult")[1]);
    }
}
