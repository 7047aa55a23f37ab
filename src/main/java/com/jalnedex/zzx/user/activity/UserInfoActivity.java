package com.jalnedex.zzx.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.utils.CommonUtiles;

/**
 * Shows a message sent to the user (the "user_info" text of a push or notification).
 */
public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
		initBack();
		initTitle("消息详情");
		((TextView) findViewById(R.id.user_info)).setText(CommonUtiles.getValidString(getIntent().getStringExtra("user_info")));
	}
}
