package com.tencent.android.tpush;

/*
 * Stand-in for the Tencent XG push SDK (a push service, not served by any registry). No push
 * service runs here: registration reports failure to its callback, and no message ever arrives.
 */
public class XGPushRegisterResult {

	private String token;

	public String getToken() {
		return token;
	}
}
