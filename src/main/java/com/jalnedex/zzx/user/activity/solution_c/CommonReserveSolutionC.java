/*
 * Opens the reservation login screen for a "C" product. The name goes in "project_id" and the id
 * in "scheme"; callers in this package pass empty strings for both.
 */
package com.jalnedex.zzx.user.activity.solution_c;

import android.content.Context;
import android.content.Intent;

import com.jalnedex.zzx.user.activity.LoginForReserveDesignActivity;

public class CommonReserveSolutionC {
	private static final String TAG = "CommonReserveSolutionC";

	public static void StartReserveCSolution(Context context, String packageName, String packageId) {
		Intent intent = new Intent(context, LoginForReserveDesignActivity.class);
		//定义产品类型
		intent.putExtra("product_type", "C");
		//预约的产品名
		intent.putExtra("project_id", packageName);
		//预约产品的id
		intent.putExtra("scheme", packageId);
		context.startActivity(intent);
	}
}
