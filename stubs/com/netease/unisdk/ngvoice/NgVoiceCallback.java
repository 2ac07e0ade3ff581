package com.netease.unisdk.ngvoice;

/**
 * Stand-in for the NetEase voice SDK's callback.
 */
public interface NgVoiceCallback {
    void onRecordFinish(boolean succeed, String fileId, float duration, String errorCode);

    void onUploadFinish(boolean succeed, String fileId, String url);

    void onTranslateFinish(String url, String content);

    void onDownloadFinish(boolean succeed, String url, String fileId);

    void onPlaybackFinish(boolean succeed);
}
