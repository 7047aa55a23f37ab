package com.baidu.mapapi;

import android.content.Context;

/*
 * Stand-in for the Baidu location SDK (a location service, not served by any registry). There is
 * no location service here: a started client reports one result without a position or city.
 */
public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
