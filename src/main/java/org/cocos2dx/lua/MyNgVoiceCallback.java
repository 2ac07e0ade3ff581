/*
 * Forwards each voice SDK callback (record, upload, translate, download and playback finished)
 * unchanged to the matching onVoice_ method on the static AppActivity.s_AppActivity reference. No
 * state is kept here, so that static field must be set before any callback arrives, or the call
 * throws a NullPointerException.
 */
package org.cocos2dx.lua;

import com.netease.unisdk.ngvoice.NgVoiceCallback;

public class MyNgVoiceCallback implements NgVoiceCallback {
        @Override 
        public void onRecordFinish(boolean succeed, String fileId, float duration , String errorCode) { 
        	AppActivity.s_AppActivity.onVoice_RecordFinish(succeed, fileId, duration, errorCode);
        } 
        
        @Override 
        public void onUploadFinish(boolean succeed, String fileId, String url) { 
        	AppActivity.s_AppActivity.onVoice_UploadFinish(succeed, fileId, url);
        } 
        
        /**
         * Unlike the other callbacks, translation reports no success flag, only the source url and
         * the resulting text.
         */
        @Override 
        public void onTranslateFinish(String url, String content) {
        	AppActivity.s_AppActivity.onVoice_TranslateFinish( url, content);
        } 
        
        @Override 
        public void onDownloadFinish(boolean succeed, String url, String fileId) {
        	AppActivity.s_AppActivity.onVoice_DownloadFinish(succeed, url, fileId);
        } 
        
        @Override 
        public void onPlaybackFinish(boolean succeed) {
        	AppActivity.s_AppActivity.onVoice_PlaybackFinish(succeed);
        }
  };
