/*
 * Asks the login server whether a user has a bound phone and reports the answer through a
 * callback. checkBainPhone builds a signed parameter map and adds the preferred and spare endpoint
 * URLs under extra keys. It then hands the map to an AsyncTask. The task posts to the preferred
 * URL and falls back to the spare one when the first gives an empty result. On the main thread it
 * maps the JSON reply to one of three state strings.
 */
package com.talnora.phone;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.talnora.core.http.HttpRequest;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.constant.HttpParamsKey;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EfunCheckBindPhone {
	/**
	 * Replaced on every call, so it refers only to the latest task started.
	 */
	private static CheckBindPhoneTask mTask;
	/**
	 * Set on every call; each task keeps the callback of the call that started it, so checks that
	 * overlap each answer their own caller.
	 */
	static OnEfunBindPhoneStateCallback mCallback;

	public static void checkBainPhone(Context context,String userID,OnEfunBindPhoneStateCallback callback) {
		// Assigned before the task is created, so the new task's field initializer picks up this
		// caller's callback.
		mCallback=callback;
		String preferredUrl = EfunResConfiguration.getLoginPreferredUrl(context);
		String spareUrl = EfunResConfiguration.getLoginSpareUrl(context);
		String methedUrl = "assist_validateUserMessage.shtml";
		String gameCode = EfunResConfiguration.getGameCode(context);
		String appKey = EfunResConfiguration.getAppKey(context);
		String timestamp = System.currentTimeMillis() + "";
		// The signature is the MD5 of appKey, timestamp, userID and gameCode joined in that order.
		// The timestamp sent with the request is the same string hashed here.
		String signature = EfunStringUtil.toMd5(appKey + timestamp + userID + gameCode, false);

		Map<String, String> params = new HashMap<String, String>();
		params.put(HttpParamsKey.gameCode, gameCode);
		params.put(HttpParamsKey.userId, userID);
		params.put(HttpParamsKey.timestamp, timestamp);
		params.put(HttpParamsKey.signature, signature);
		// 拼接url 地址
		preferredUrl = checkUrl(preferredUrl, methedUrl);
		spareUrl = checkUrl(spareUrl, methedUrl);
		// Both URLs travel in the same map under keys that are not request parameters.
		// doInBackground copies only the four signed fields into the posted body.
		params.put("preferredUrl", preferredUrl);
		params.put("spareUrl", spareUrl);
		// A fresh task is made for each call, since an AsyncTask instance can be executed only
		// once.
		mTask = new CheckBindPhoneTask();
		mTask.execute(params);
	}
	/**
	 * 用户查询结果
	 */
	private static class CheckBindPhoneTask extends AsyncTask<Map<String, String>, Integer, String> {
		private final OnEfunBindPhoneStateCallback mCallback = EfunCheckBindPhone.mCallback;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String code = null;
			String isAuthPhone = null;
			try {
				JSONObject object = new JSONObject(result);
				code = object.getString("code");
				isAuthPhone = object.getString("isAuthPhone");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if("1000".equals(code)){
				if("1".equals(isAuthPhone)){
					mCallback.stateCallback(OnEfunBindPhoneStateCallback.ALRESDY_BIND);
				}else{
					mCallback.stateCallback(OnEfunBindPhoneStateCallback.NOT_BIND);
				}
			}else{
				mCallback.stateCallback(OnEfunBindPhoneStateCallback.REQUERT_ERROR);
			}
		}

		@Override
		protected String doInBackground(Map<String, String>... params) {
			EfunLogUtil.logI("CheckBindPhoneTask---->doInBackground");
			String result = "";
			String preferredUrl = params[0].get("preferredUrl");
			String spareUrl = params[0].get("spareUrl");
			Map<String, String> urlparams = new HashMap<String, String>();
			urlparams.put(HttpParamsKey.gameCode, params[0].get(HttpParamsKey.gameCode));
			urlparams.put(HttpParamsKey.userId, params[0].get(HttpParamsKey.userId));
			urlparams.put(HttpParamsKey.timestamp, params[0].get(HttpParamsKey.timestamp));
			urlparams.put(HttpParamsKey.signature, params[0].get(HttpParamsKey.signature));
			if (!TextUtils.isEmpty(preferredUrl)) {
				EfunLogUtil.logI("preferredUrl:" + preferredUrl + "  urlparams:" + urlparams);
				result = HttpRequest.post(preferredUrl, urlparams);
			}
			// The spare URL is tried only when the preferred URL is blank or its post returned an
			// empty string. When both URLs are blank, the empty result goes on to onPostExecute.
			if (TextUtils.isEmpty(result) && !TextUtils.isEmpty(spareUrl)) {
				EfunLogUtil.logI("spareUrl:" + spareUrl + "  urlparams:" + urlparams);
				result = HttpRequest.post(spareUrl, urlparams);
			}
			EfunLogUtil.logI("result:" + result);
			return result;
		}
	}

	/**
	 * 主备URL组装
	 */
	public static String checkUrl(String url, String method) {
		// Returns an empty string for a null or empty base, which makes doInBackground skip that
		// endpoint. Otherwise exactly one slash separates base and method: base "a" or "a/" with
		// method "m" both give "a/m".
		StringBuilder builder = new StringBuilder();
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		builder.append(url);
		if (url.endsWith("/")) {
			builder.append(method);
		} else {
			builder.append("/").append(method);
		}
		return builder.toString();
	}

}
