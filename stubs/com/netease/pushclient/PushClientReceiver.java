package com.netease.pushclient;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.netease.push.utils.NotifyMessage;

import java.util.List;

/**
 * Stand-in for the NetEase push client's receiver: turns the push service's broadcasts, a new
 * device id or a message, into onGetNewDevId and onReceiveNotifyMessage.
 */
public abstract class PushClientReceiver extends BroadcastReceiver {
    public static final String ACTION_NEW_DEVID = "com.netease.pushclient.NEW_DEVID";
    public static final String ACTION_MESSAGE = "com.netease.pushclient.MESSAGE";
    /** When set, messages show even while the app is in front. */
    public static boolean forceShowMsgOnFront;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_NEW_DEVID.equals(intent.getAction())) {
            onGetNewDevId(context, intent.getStringExtra("devId"));
        } else if (ACTION_MESSAGE.equals(intent.getAction())) {
            NotifyMessage message = new NotifyMessage();
            message.mTitle = intent.getStringExtra("title");
            message.mMsg = intent.getStringExtra("msg");
            message.mExt = intent.getStringExtra("ext");
            onReceiveNotifyMessage(context, message);
        }
    }

    public abstract void onGetNewDevId(Context context, String devId);

    public abstract void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage);

    /**
     * A message may show when the app's process is not in front.
     */
    public boolean canMsgShow(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (context.getPackageName().equals(process.processName)) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }
}
