/*
 * Opens the report URL passed as "media_url" in a WebView under a fixed title and hides the
 * progress bar once a page finishes loading.
 */
package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

/**
 * 媒体报道详情：在网页里打开一条报道（"media_url"）。
 */
public class MediaDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_webinfo);
		((TextView) findViewById(R.id.push_web_title)).setText("媒体报道");
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading);
		findViewById(R.id.material_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		WebView webView = (WebView) findViewById(R.id.material_detail);
		// Setting a WebViewClient keeps links inside this WebView instead of opening an external
		// browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Hidden on the first finished page and not shown again for later ones.
				progressBar.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(getIntent().getStringExtra("media_url"));
	}
}
