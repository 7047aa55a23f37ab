package com.jalnedex.zzx.user.photo.util;

import android.content.Context;

/**
 * The photo picker's hold on the application, set once by the screen that opens it.
 */
public class Res {
	private static Context mContext;

	public static void init(Context context) {
		mContext = context.getApplicationContext();
	}
}
