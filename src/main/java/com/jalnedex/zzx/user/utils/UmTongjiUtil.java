package com.jalnedex.zzx.user.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UmTongjiUtil {
	/**
	 * 友盟统计
	 * @param context
	 * @param umeng_id
	 */
	public static void tongjiClick(Context context, String umeng_id){
		// The event is sent by id only, with no attributes.
		MobclickAgent.onEvent(context, umeng_id);
	}
	/**
	 * 可带 map 的友盟统计
	 * @param context
	 * @param umeng_id  需要统计的id
	 * @param map  key 是tag ,value 是 标识的name
	 */
	public static void tongjiClick(Context context, String umeng_id, HashMap<String, String> map){
		// Each map entry is sent as an attribute of this single event.
		MobclickAgent.onEvent(context, umeng_id, map);
	}
}
