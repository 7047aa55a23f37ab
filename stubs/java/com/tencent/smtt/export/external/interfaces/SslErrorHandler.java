package com.tencent.smtt.export.external.interfaces;

/*
 * Small replacement for the Tencent X5 WebView SDK (a browser engine, not served by any registry):
 * each call is handed on to Android's own android.webkit classes.
 */
public interface SslErrorHandler {

	void proceed();

	void cancel();
}
