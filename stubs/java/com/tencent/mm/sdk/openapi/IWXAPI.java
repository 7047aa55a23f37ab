package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/*
 * Stand-in for the WeChat open SDK (sign-in, share and pay, not served by any registry). No WeChat
 * is here: the app counts as not installed, so no request is sent and nobody gets signed in.
 */
public interface IWXAPI {

	/** Hands the request to WeChat; false when it could not be sent. */
	boolean sendReq(BaseReq req);
}
