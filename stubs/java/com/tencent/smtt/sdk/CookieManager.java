package com.tencent.smtt.sdk;

/*
 * Small replacement for the Tencent X5 WebView SDK (a browser engine, not served by any registry):
 * each call is handed on to Android's own android.webkit classes.
 */
public class CookieManager {

	private static CookieManager sInstance;

	public static synchronized CookieManager getInstance() {
		if (sInstance == null) {
			sInstance = new CookieManager();
		}
		return sInstance;
	}

	public void setCookie(String url, String value) {
		android.webkit.CookieManager.getInstance().setCookie(url, value);
	}
}
