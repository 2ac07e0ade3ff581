package com.netease.unisdk.ngvoice;

/**
 * Stand-in for the NetEase voice SDK, whose voice server can't be reached here: it keeps the
 * callback the app registers, for whoever stands for the voice service to answer through.
 */
public class NgVoiceManager {
    public static NgVoiceCallback callback;

    public static void setCallback(NgVoiceCallback voiceCallback) {
        callback = voiceCallback;
    }
}
