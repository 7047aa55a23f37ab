/*
 * Shows the text passed as "full_text" in a single TextView.
 */
package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;

/**
 * 显示一段完整文字（如店铺优惠说明），文字由 full_text 传入。
 */
public class ShowFullTextActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The text is set straight from the extra, with no fallback.
		setContentView(R.layout.activity_show_full_text);
		((TextView) findViewById(R.id.full_text)).setText(getIntent().getStringExtra("full_text"));
	}
}
