package com.tencent.smtt.sdk;

/*
 * Small replacement for the Tencent X5 WebView SDK (a browser engine, not served by any registry):
 * each call is handed on to Android's own android.webkit classes.
 */
public class WebChromeClient {

	public void onProgressChanged(WebView view, int newProgress) {
	}
}
