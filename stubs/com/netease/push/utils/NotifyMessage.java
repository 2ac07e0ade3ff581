package com.netease.push.utils;

/**
 * Stand-in for a message of the NetEase push service.
 */
public class NotifyMessage {
    public String mTitle;
    public String mMsg;
    public String mExt;
    public int mIcon;
}
