/*
 * Shows a share sheet for a web page described by the launching intent and sends it through the
 * WeChat SDK as a webpage message. onCreate sets the title and hides any share choice whose extra
 * is "false" or "0". A click on a choice builds the request, with the scene set by which button
 * was pressed, and cancel just closes. The sheet closes when the SDK accepts the request;
 * otherwise a toast says WeChat is not installed.
 */
package com.jalnedex.zzx.user.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedex.zzx.user.R;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat share sheet: shares the page given in the extras (share_web_url, share_title,
 * share_desc) to a chat or to the moments. share_to_friend / share_to_moments set to false or "0"
 * hide that choice.
 */
public class WXEntryActivity extends Activity implements View.OnClickListener {

	private IWXAPI mWxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_share);
		mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", false);

		((TextView) findViewById(R.id.share_title)).setText(CommonUtiles.getValidString(getIntent().getStringExtra("share_title")));
		View friend = findViewById(R.id.share_friend);
		View moments = findViewById(R.id.share_moments);
		// E.g. share_to_moments=false hides only the moments button.
		friend.setVisibility(isOffered("share_to_friend") ? View.VISIBLE : View.GONE);
		moments.setVisibility(isOffered("share_to_moments") ? View.VISIBLE : View.GONE);
		friend.setOnClickListener(this);
		moments.setOnClickListener(this);
		findViewById(R.id.share_cancel).setOnClickListener(this);
	}

	private boolean isOffered(String key) {
		Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
		// A missing extra, or no extras at all, counts as offered; String.valueOf turns a boolean
		// false, the string "false" and a string or int 0 into text that switches the choice off.
		return value == null || !("false".equals(String.valueOf(value)) || "0".equals(String.valueOf(value)));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.share_cancel) {
			finish();
			return;
		}
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = getIntent().getStringExtra("share_web_url");
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = getIntent().getStringExtra("share_title");
		message.description = getIntent().getStringExtra("share_desc");
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds gives each share its own transaction tag.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		// Any button other than moments, here share_friend, sends to a chat session.
		req.scene = v.getId() == R.id.share_moments ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		if (mWxApi.sendReq(req)) {
			finish();
		} else {
			Toast.makeText(this, "你尚未安装微信", Toast.LENGTH_SHORT).show();
		}
	}
}
