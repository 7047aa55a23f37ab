package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;

/*
 * Stand-in for the Tencent XG push SDK (a push service, not served by any registry). No push
 * service runs here: registration reports failure to its callback, and no message ever arrives.
 */
public class XGPushManager {

	/** Error code given for every registration: the push service is not available. */
	public static final int ERROR_NO_SERVICE = -1;

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		if (callback != null) {
			callback.onFail(null, ERROR_NO_SERVICE, "push service not available");
		}
	}

	public static void registerPush(Context context, String account) {
		registerPush(context, account, null);
	}

	/** The SDK counts opened notifications from here; there is nothing to count without it. */
	public static void onActivityStarted(Activity activity) {
	}

	public static void onActivityStoped(Activity activity) {
	}
}
