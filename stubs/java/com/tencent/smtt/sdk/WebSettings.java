/*
 * Each setting goes straight to the wrapped android.webkit.WebSettings, so in this stub the system
 * WebView applies it and X5's own browser engine never does.
 */
package com.tencent.smtt.sdk;

/*
 * Small replacement for the Tencent X5 WebView SDK (a browser engine, not served by any registry):
 * each call is handed on to Android's own android.webkit classes.
 */
public class WebSettings {

	public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
	public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;

	public enum RenderPriority {
		NORMAL, HIGH, LOW
	}

	public enum ZoomDensity {
		FAR, MEDIUM, CLOSE
	}

	private final android.webkit.WebSettings mSettings;

	WebSettings(android.webkit.WebSettings settings) {
		mSettings = settings;
	}

	public void setJavaScriptEnabled(boolean enabled) {
		mSettings.setJavaScriptEnabled(enabled);
	}

	public void setSupportZoom(boolean support) {
		mSettings.setSupportZoom(support);
	}

	public void setBuiltInZoomControls(boolean enabled) {
		mSettings.setBuiltInZoomControls(enabled);
	}

	public void setCacheMode(int mode) {
		mSettings.setCacheMode(mode);
	}

	public void setDomStorageEnabled(boolean enabled) {
		mSettings.setDomStorageEnabled(enabled);
	}

	public void setUseWideViewPort(boolean use) {
		mSettings.setUseWideViewPort(use);
	}

	public void setBlockNetworkImage(boolean block) {
		mSettings.setBlockNetworkImage(block);
	}

	public String getUserAgentString() {
		return mSettings.getUserAgentString();
	}

	@SuppressWarnings("deprecation")
	public void setRenderPriority(RenderPriority priority) {
		mSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.valueOf(priority.name()));
	}

	@SuppressWarnings("deprecation")
	public void setDefaultZoom(ZoomDensity zoom) {
		mSettings.setDefaultZoom(android.webkit.WebSettings.ZoomDensity.valueOf(zoom.name()));
	}
}
