package com.tencent.smtt.sdk;

import android.content.Context;

/*
 * Small replacement for the Tencent X5 WebView SDK (a browser engine, not served by any registry):
 * each call is handed on to Android's own android.webkit classes.
 */
public class CookieSyncManager {

	private static CookieSyncManager sInstance;

	public static synchronized CookieSyncManager createInstance(Context context) {
		android.webkit.CookieSyncManager.createInstance(context);
		if (sInstance == null) {
			sInstance = new CookieSyncManager();
		}
		return sInstance;
	}
}
