/*
 * Displays a web page whose address and title come from the intent extras push_url and push_title.
 * The WebView has JavaScript and zoom enabled and file access turned off. Only an http or https
 * address is loaded; for anything else the loading bar is hidden and the page stays blank. Links
 * inside the page open in the same WebView, and the loading bar hides once a page finishes.
 */
package com.jalnedex.zzx.user.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalnedex.zzx.user.R;

/**
 * Silences the lint warning for the setJavaScriptEnabled call below.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ShowPushUrlActivity extends Activity {
	private WebView mWebView;
	private ProgressBar mProgressBar;
	private static final String TAG = "ShowPushUrlActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push_webinfo);

		ImageView backbtn = (ImageView) this.findViewById(R.id.material_back);
		backbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				ShowPushUrlActivity.this.overridePendingTransition(0,
						R.anim.roll_down);
			}
		});

		String title = this.getIntent().getStringExtra("push_title");
		TextView titleTxtView = (TextView) this.findViewById(R.id.push_web_title);
		titleTxtView.setText(title);

		mProgressBar = (ProgressBar) findViewById(R.id.loading);
		mWebView = (WebView) findViewById(R.id.material_detail);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAllowFileAccess(false);
		mWebView.getSettings().setSupportZoom(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);

				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(TAG, "Finished loading URL: " + url);
				// The bar is hidden after the first finished page and never shown again for later
				// navigations.
				mProgressBar.setVisibility(View.GONE);
			}
		});

		String pushUrl = this.getIntent().getStringExtra("push_url");
		if (isWebUrl(pushUrl)) {
			mWebView.loadUrl(pushUrl);
		} else {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen directly instead of stepping back through the WebView's
		// history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ShowPushUrlActivity.this.overridePendingTransition(0,
							R.anim.roll_down);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);

	}
}
