package com.talnora.core.tools;

import android.content.Context;

public class EfunResourceUtil {
	/**
	 * The app's string resource of that name, or "" when there is none.
	 */
	public static String findStringByName(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}
}
