/*
 * Tests the push-message side: device ids forwarded to Lua, incoming messages merged into one
 * grouped notification, messages hidden while the app is in front, and the NotificationHelper
 * alarm calls passed through to NativePushManager. Broadcasts are sent to the app's own package,
 * and the main looper is drained so receivers run before the assertions. Setup resets every static
 * the receivers keep, including the private KCNotificationManager singleton, and reports the app's
 * process as cached so messages count as arriving in the background.
 */
package org.lorberen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.netease.pushclient.NativePushManager;
import com.netease.pushclient.PushClientReceiver;
import com.netease.pushclient.PushManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        // The singleton holds the inbox between messages, so it is nulled through reflection to
        // start each test with none.
        Field instance = KCNotificationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppActivity.s_AppActivity = null;
        PushClientReceiver.forceShowMsgOnFront = false;
        Cocos2dxLuaJavaBridge.calls.clear();
        NativePushManager.alarms.clear();
        // Robolectric reports the processes set here; importance CACHED means the app is not in
        // front, so messages are shown.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[0]);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private void broadcast(Intent intent) {
        // setPackage limits delivery to this app's receivers, and idle() runs them on the main
        // looper before returning.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void newDevId(String devId) {
        broadcast(new Intent(PushClientReceiver.ACTION_NEW_DEVID).putExtra("devId", devId));
    }

    private void message(String title, String msg) {
        // ext is derived from msg so the launch intent's extra can be matched to the message.
        broadcast(new Intent(PushClientReceiver.ACTION_MESSAGE).putExtra("title", title).putExtra("msg", msg)
                .putExtra("ext", "ext-" + msg));
    }

    private String lastLua() {
        String[] call = Cocos2dxLuaJavaBridge.calls.get(Cocos2dxLuaJavaBridge.calls.size() - 1);
        return call[0] + " " + call[1];
    }

    @Test
    public void deviceIdReachesLuaAlsoWhenItComesBeforeTheActivity() {
        newDevId("dev-1");
        // No activity exists yet, so nothing reaches Lua; the id must be held until one starts.
        assertTrue(Cocos2dxLuaJavaBridge.calls.isEmpty());
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("SetPushDevId {\"devId\":\"dev-1\"}", lastLua());

        newDevId("dev-2");
        assertEquals("SetPushDevId {\"devId\":\"dev-2\"}", lastLua());
        newDevId(null);
        // A null device id is sent as an empty string.
        assertEquals("SetPushDevId {\"devId\":\"\"}", lastLua());
    }

    @Test
    public void messagesShowAsOneGroupedNotification() {
        message("t1", "first");
        message("t2", "second");
        // Both messages share notification id 12345, so the second replaces the first; its inbox
        // lists the newest line first.
        assertEquals(1, shadowOf(notifications).size());
        Notification notification = shadowOf(notifications).getNotification(12345);
        assertEquals("group_key_ngpush", notification.getGroup());
        assertEquals("t2", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("second", notification.extras.getString(Notification.EXTRA_TEXT));
        CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals("second", lines[0].toString());
        assertEquals("first", lines[1].toString());
        // With no stored sound setting, both sound and vibration are on.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, notification.defaults);
        assertEquals(app.getApplicationInfo().icon, notification.getSmallIcon().getResId());

        // Tapping opens AppActivity with the title, message and ext of the latest message.
        Intent launch = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("t2", launch.getStringExtra("NOTIFICATION_TITLE"));
        assertEquals("second", launch.getStringExtra("NOTIFICATION_MESSAGE"));
        assertEquals("ext-second", launch.getStringExtra("NOTIFICATION_EXT"));
    }

    @Test
    public void messagesInFrontShowOnlyWhenForced() {
        ((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses().get(0).importance =
                ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // Turning sound off in "ngpush_setting" leaves only vibration in the defaults.
        app.getSharedPreferences("ngpush_setting", 0).edit().putBoolean("sound", false).commit();
        message("t", "hidden");
        // In front, a message shows nothing unless forceShowMsgOnFront is set.
        assertEquals(0, shadowOf(notifications).size());
        PushClientReceiver.forceShowMsgOnFront = true;
        message("t", "forced");
        assertEquals(Notification.DEFAULT_VIBRATE, shadowOf(notifications).getNotification(12345).defaults);
    }

    @Test
    public void comingToTheFrontClearsTheInbox() {
        message("t1", "first");
        Robolectric.buildActivity(AppActivity.class).setup();
        // Starting the activity cancels the notification and empties the inbox, so the next
        // message has one line.
        assertEquals(0, shadowOf(notifications).size());
        message("t2", "alone");
        Notification notification = shadowOf(notifications).getNotification(12345);
        CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        assertEquals(1, lines.length);
        assertEquals("alone", lines[0].toString());
    }

    @Test
    public void alarmCallsPassThroughByKey() {
        assertTrue(NotificationHelper.newAlarm("daily", "title", "message", "ext"));
        assertTrue(NotificationHelper.setAlarmTime("daily", 20, 30, 0, "GMT+8"));
        // The time is recorded as "time h:m:s zone", with the seconds unpadded.
        assertEquals("time 20:30:0 GMT+8", NativePushManager.alarms.get("daily").schedule);
        assertTrue(NotificationHelper.setWeekRepeat("daily", 3));
        assertTrue(NotificationHelper.setMonthRepeat("daily", 1));
        assertTrue(NotificationHelper.setMonthRepeatBackwards("daily", 1));
        assertTrue(NotificationHelper.setOnce("daily", 2027, 1, 2));
        assertTrue(NotificationHelper.setOnceUnixtime("daily", 1800000000L));
        assertTrue(NotificationHelper.setOnceLater("daily", 60));
        // Each scheduling call replaces the previous one, so only the last, setOnceLater, remains.
        assertEquals("once +60", NativePushManager.alarms.get("daily").schedule);
        assertTrue(NotificationHelper.startAlarm("daily"));
        assertTrue(NativePushManager.alarms.get("daily").started);
        assertTrue(NotificationHelper.stopPush("daily"));
        assertFalse(NativePushManager.alarms.get("daily").started);
        NotificationHelper.newAlarm("weekly", "t", "m", "e");
        // Alarms are listed in creation order.
        assertArrayEquals(new String[] {"daily", "weekly"}, NotificationHelper.getAllAlarms());
        assertTrue(NotificationHelper.removeAlarm("daily"));
        // After removal, calls on that key return false, including a second remove.
        assertFalse(NotificationHelper.setWeekRepeat("daily", 3));
        assertFalse(NotificationHelper.startAlarm("daily"));
        assertFalse(NotificationHelper.removeAlarm("daily"));
        assertTrue(NotificationHelper.removeAllAlarms());
        assertEquals(0, NotificationHelper.getAllAlarms().length);

        NotificationHelper.setIsReceived(true);
        // setIsReceived starts or stops the push service.
        assertTrue(PushManager.serviceStarted);
        NotificationHelper.setIsReceived(false);
        assertFalse(PushManager.serviceStarted);
    }
}
