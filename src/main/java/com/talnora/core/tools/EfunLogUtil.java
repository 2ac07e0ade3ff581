/*
 * Wraps android.util.Log, turning a null message into "null" through String.valueOf; the forms
 * with one argument log under the "efun" tag.
 */
package com.talnora.core.tools;

import android.util.Log;

public class EfunLogUtil {
	private static final String TAG = "efun";

	public static void logD(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logI(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logI(String msg) {
		logI(TAG, msg);
	}

	public static void logE(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
