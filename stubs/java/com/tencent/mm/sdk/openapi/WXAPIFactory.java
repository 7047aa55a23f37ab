package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/*
 * Stand-in for the WeChat open SDK (sign-in, share and pay, not served by any registry). No WeChat
 * is here: the app counts as not installed, so no request is sent and nobody gets signed in.
 */
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}
		};
	}
}
