package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;

/*
 * Small replacement for the Tencent X5 WebView SDK (a browser engine, not served by any registry):
 * each call is handed on to Android's own android.webkit classes.
 */
public class WebView extends FrameLayout {

	private final android.webkit.WebView mWebView;
	private final WebSettings mSettings;

	public WebView(Context context) {
		this(context, null);
	}

	public WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mWebView = new android.webkit.WebView(context);
		addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mSettings = new WebSettings(mWebView.getSettings());
	}

	public WebSettings getSettings() {
		return mSettings;
	}

	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}

	public void loadData(String data, String mimeType, String encoding) {
		mWebView.loadData(data, mimeType, encoding);
	}

	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	@android.annotation.SuppressLint("JavascriptInterface")
	public void addJavascriptInterface(Object object, String name) {
		mWebView.addJavascriptInterface(object, name);
	}

	/**
	 * Only progress changes reach the client in this stub; the X5 WebView also passes on its other
	 * chrome callbacks, such as page titles.
	 */
	public void setWebChromeClient(final WebChromeClient client) {
		mWebView.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
			@Override
			public void onProgressChanged(android.webkit.WebView view, int newProgress) {
				client.onProgressChanged(WebView.this, newProgress);
			}
		});
	}

	public void setWebViewClient(final WebViewClient client) {
		mWebView.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
			// This stub overrides only the request-based overload, which Android calls from API 24
			// on, while the X5 SDK asks the client with the URL string on every version.
			@Override
			public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
				return client.shouldOverrideUrlLoading(WebView.this, request.getUrl().toString());
			}

			@Override
			public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
				client.onPageStarted(WebView.this, url, favicon);
			}

			@Override
			public void onPageFinished(android.webkit.WebView view, String url) {
				client.onPageFinished(WebView.this, url);
			}

			@Override
			@SuppressWarnings("deprecation")
			public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
				client.onReceivedError(WebView.this, errorCode, description, failingUrl);
			}

			@Override
			public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler, SslError error) {
				client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler() {
					@Override
					public void proceed() {
						handler.proceed();
					}

					@Override
					public void cancel() {
						handler.cancel();
					}
				}, error);
			}
		});
	}
}
