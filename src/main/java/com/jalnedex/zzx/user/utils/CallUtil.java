/*
 * Opens the phone dialer with the number filled in; ACTION_DIAL leaves placing the call to the
 * user.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话管家工具类
 */
public class CallUtil {

	/**
	 * 启动拨号器拨打电话
	 * 
	 * @param number
	 *            拨打的号码
	 */
	public static void callServiceLine(Context context, String number) {
		Intent dialIntent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + number));
		context.startActivity(dialIntent);
	}
}
