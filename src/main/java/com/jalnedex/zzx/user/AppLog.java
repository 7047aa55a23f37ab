package com.jalnedex.zzx.user;

import android.util.Log;

/**
 * 日志输出。Only writes while BaseConstants.APP_DEBUG_LOG is true; with it false the call is dropped.
 */
public class AppLog {

	public static void LOG(String tag, String msg) {
		if (BaseConstants.APP_DEBUG_LOG) {
			Log.d(tag, String.valueOf(msg));
		}
	}
}
