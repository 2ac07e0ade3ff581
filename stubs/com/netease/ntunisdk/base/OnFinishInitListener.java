package com.netease.ntunisdk.base;

/**
 * Stand-in for UniSDK's init listener: the channel reports its init code through it.
 */
public interface OnFinishInitListener {
    void finishInit(int code);
}
