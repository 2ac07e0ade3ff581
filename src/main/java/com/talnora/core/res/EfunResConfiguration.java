/*
 * Reads the login URLs, the game code and the app key by resource name through EfunResourceUtil,
 * so each value comes from the app's string resources and is "" when that resource does not exist.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The Efun settings, read from the app's string resources.
 */
public class EfunResConfiguration {
	public static String getLoginPreferredUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunLoginPreferredUrl");
	}

	public static String getLoginSpareUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunLoginSpareUrl");
	}

	public static String getGameCode(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameCode");
	}

	public static String getAppKey(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppKey");
	}
}
