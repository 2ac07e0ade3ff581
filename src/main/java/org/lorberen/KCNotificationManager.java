/*
 * Keeps a running list of received push message texts in a private SharedPreferences file and
 * shows them together as one notification. Each incoming message goes through
 * onReceiveNotifyMessage, which first appends the text and then rebuilds the notification from the
 * whole stored list, so on that path notify always finds at least one stored message. Texts are
 * stored under the keys "0", "1" and so on, with the count under "num". Every post reuses one
 * notification ID and so replaces the previous one; clear cancels it and resets the count.
 */
package org.lorberen;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.netease.push.utils.AppInfo;
import com.netease.push.utils.NotifyMessage;
import com.netease.push.utils.PushSetting;

public class KCNotificationManager {
    private static KCNotificationManager instance;

    private static final String NAME = "g36na_notification";
    private static final String KEY_NUM = "num";
    private static final String TAG = "KCNotificationManager";
    private static final String KEY_GROUP = "group_key_ngpush";
    /**
     * Fixed ID: each notify call replaces the visible notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 12345;


    private SharedPreferences sharedPreferences;
    private NotificationManagerCompat notificationManagerCompat;

    /**
     * The first caller's Context builds the one instance; later calls ignore their context
     * argument.
     */
    public static KCNotificationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (KCNotificationManager.class) {
                if (instance == null) {
                    instance = new KCNotificationManager(context);
                }
            }
        }
        return instance;
    }

    private KCNotificationManager(Context context) {
        sharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        notificationManagerCompat = NotificationManagerCompat.from(context);
    }

    public void clear(){
        notificationManagerCompat.cancel(NOTIFICATION_ID);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the count is reset; old text entries stay and are overwritten by later appends,
        // since getAllMsg reads only indices below the count.
        editor.putInt(KEY_NUM, 0);
        editor.apply();

    }

    /**
     * Stores the text at the current count, then increments the count; e.g. with num 2 the text
     * goes under key "2" and num becomes 3.
     */
    private void append(String msg){
        int num = sharedPreferences.getInt(KEY_NUM, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(num+"", msg);
        num ++;
        editor.putInt(KEY_NUM, num);
        editor.apply();
    }

    /**
     * Returns null when the count is zero, otherwise the stored texts in arrival order; an entry
     * is null if its key is missing.
     */
    private String[] getAllMsg(){
        int num = sharedPreferences.getInt(KEY_NUM, 0);
        String[] results = null;
        if(num == 0) {
            return null;
        } else {
            results = new String[num];
            for (int i = 0; i != num; ++ i) {
                results[i] = sharedPreferences.getString(i + "", null);
            }
            return results;
        }
    }



    void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        append(notifyMessage.mMsg);
        AppInfo appInfo = PushSetting.getAppInfo(context);
        notify(context, notifyMessage, appInfo);
    }

    private void notify(Context context, NotifyMessage notifyMessage, AppInfo appInfo) {
        // Looks the drawable up by name at runtime; the result is 0 when no such resource exists,
        // and the app icon is then used unless the message brings its own.
        int smallIconID = context.getResources().getIdentifier("efun_pushnotification", "drawable", context.getPackageName());
        int bigIconID = 0;

        if (null != notifyMessage && null != appInfo) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(appInfo.mPackageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("NOTIFICATION_TITLE", notifyMessage.mTitle);
            intent.putExtra("NOTIFICATION_MESSAGE", notifyMessage.mMsg);
            intent.putExtra("NOTIFICATION_EXT", notifyMessage.mExt);
            // Request code 0 with FLAG_UPDATE_CURRENT makes the pending intent carry the latest
            // message's extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

            if (smallIconID > 0) {
                notifyMessage.mIcon = smallIconID;
            }

            if (notifyMessage.mIcon > 0) {
                mBuilder.setSmallIcon(notifyMessage.mIcon);
            } else {
                mBuilder.setSmallIcon(context.getApplicationInfo().icon);
            }

            if (bigIconID > 0) {
                Bitmap btm = BitmapFactory.decodeResource(context.getResources(), bigIconID);
                mBuilder.setLargeIcon(btm);
            }

            String[] allMessages = getAllMsg();
            mBuilder.setGroup(KEY_GROUP);
            // Marked as group summary whenever any stored messages exist.
            mBuilder.setGroupSummary(allMessages != null);
            mBuilder.setContentTitle(notifyMessage.mTitle);
            mBuilder.setContentText(notifyMessage.mMsg);

            int defaults = 0;
            // Sound and vibration defaults are OR-ed into one bit mask and applied only if enabled
            // for the app.
            if (appInfo.mbEnableSound) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (appInfo.mbEnableVibrate) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }

            if(allMessages == null) {
                mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(notifyMessage.mMsg));
            } else {
                NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
                style.setBigContentTitle(notifyMessage.mTitle);
                // Adds lines newest first; e.g. stored A, B, C at indices 0 to 2 show as C, B, A.
                for(int i = allMessages.length - 1; i >= 0 ; -- i) {
                    style.addLine(allMessages[i]);
                }
                mBuilder.setStyle(style);
            }

            mBuilder.setDefaults(defaults);
            mBuilder.setAutoCancel(true);
            mBuilder.setTicker(notifyMessage.mMsg);
            mBuilder.setContentIntent(contentIntent);

            notificationManagerCompat.notify(NOTIFICATION_ID, mBuilder.build());

        }
    }

}
