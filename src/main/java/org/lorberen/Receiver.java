/*
 * Receives push SDK callbacks. A new device id always goes to AppActivity.SetPushDevId, even when
 * empty, while NotificationHelper only gets non-empty ids. A notify message reaches
 * KCNotificationManager only when the inherited forceShowMsgOnFront flag is set or canMsgShow
 * allows it.
 */
package org.lorberen;

import android.content.Context;
import android.text.TextUtils;

import com.netease.push.utils.NotifyMessage;
import com.netease.pushclient.PushClientReceiver;

import org.cocos2dx.lua.AppActivity;

public class Receiver extends PushClientReceiver {
    /**
     * 获取推送服务器获得的新的设备id时回调. 在这里获取devid
     *
     * @param context
     * @param str
     */
    @Override
    public void onGetNewDevId(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            NotificationHelper.onGetNewDevId(str);
        }
        AppActivity.SetPushDevId(str);//接收到的pushID
    }

    /**
     * 收到推送消息时回调.
     *
     * @param context
     * @param notifyMessage
     */
    @Override
    public void onReceiveNotifyMessage(Context context, NotifyMessage notifyMessage) {
        //这里玩家可以在系统的Notification Center中直接收到推送消息
        if (forceShowMsgOnFront || canMsgShow(context)) {
            KCNotificationManager.getInstance(context).onReceiveNotifyMessage(context, notifyMessage);
        }
    }
}
