package com.jalnedex.zzx.user.activity.solution_b;

import android.os.Bundle;

import com.jalnedex.zzx.user.activity.ShowPushUrlActivity;

/**
 * A panorama: the web page whose address comes in the extra EXTRA_URL, shown like a pushed page.
 */
public class PanoramicActivity extends ShowPushUrlActivity {
	public static final String EXTRA_URL = "com.jalnedex.zzx.user.PANORAMICACTIVITY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("push_url", getIntent().getStringExtra(EXTRA_URL));
		super.onCreate(savedInstanceState);
	}
}
