package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnedex.zzx.user.BaseApplication;

/**
 * sharedPreferences 键值对存储处理
 */
public class SharePreferenceUtils {

	/**
	 * No instances are allowed; even a reflective call to the constructor fails.
	 */
	private SharePreferenceUtils() {
		throw new AssertionError();
	}

	/**
	 * Every method reads this field on each call. Because it is public and not final, changing it
	 * sends all later reads and writes to a different preferences file.
	 */
	public static String PREFERENCE_NAME = "share";

	/**
	 * putString
	 * 
	 * @param key
	 *            键
	 * @param value
	 *            值
	 * @return 操作是否成功 如果成功，true，反之，false
	 */
	public static boolean putString(String key, String value) {
		// Every method goes through BaseApplication.getInstance(), so calls work only once that
		// returns an instance.
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously and reports whether the disk write succeeded, so calling it
		// on the UI thread waits on disk I/O.
		return editor.commit();
	}

	/**
	 * getString
	 * 
	 * @param key
	 *            键
	 * @return 如果key不存在，返回null
	 */
	public static String getString(String key) {
		// A missing key gives null.
		return getString(key, null);
	}

	/**
	 * getString
	 * 
	 * @param key
	 *            键
	 * @param defaultValue
	 *            缺省值
	 * @return key存在，返回对应的值 or defaultValue
	 */
	public static String getString(String key, String defaultValue) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// If the key holds a value of another type, SharedPreferences throws ClassCastException.
		// This applies to every getter here.
		return sp.getString(key, defaultValue);
	}

	/**
	 * putInt
	 * 
	 * @param key
	 * @param value
	 * @return 操作是否成功 如果成功，true，反之，false
	 */
	public static boolean putInt(String key, int value) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * getInt
	 * 
	 * @param key
	 * @return 如果key不存在，返回-1
	 */
	public static int getInt(String key) {
		// A stored -1 cannot be told apart from a missing key. Use the two-argument overload when
		// -1 is a legal value.
		return getInt(key, -1);
	}

	/**
	 * getInt
	 * 
	 * @param key
	 * @param defaultValue
	 * @return 如果key不存在，返回defaultValue
	 */
	public static int getInt(String key, int defaultValue) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}

	/**
	 * putLong
	 * 
	 * @param key
	 * @param value
	 * @return 操作是否成功 如果成功，true，反之，false
	 */
	public static boolean putLong(String key, long value) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		return editor.commit();
	}

	/**
	 * getLong
	 * 
	 * @param key
	 * @return 如果key不存在，返回-1
	 */
	public static long getLong(String key) {
		// The same -1 ambiguity as getInt applies here.
		return getLong(key, -1);
	}

	/**
	 * getLong
	 * 
	 * @param key
	 * @param defaultValue
	 * @return 如果key不存在，返回defaultValue
	 */
	public static long getLong(String key, long defaultValue) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getLong(key, defaultValue);
	}

	/**
	 * putFloat
	 * 
	 * @param key
	 * @param value
	 * @return 操作是否成功 如果成功，true，反之，false
	 */
	public static boolean putFloat(String key, float value) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(key, value);
		return editor.commit();
	}

	/**
	 * getFloat
	 * 
	 * @param key
	 * @return 如果key不存在，返回-1
	 */
	public static float getFloat(String key) {
		// -1 is widened to -1f, and a stored -1f is indistinguishable from a missing key.
		return getFloat(key, -1);
	}

	/**
	 * getFloat
	 * 
	 * @param key
	 * @param defaultValue
	 * @return 如果key不存在，返回defaultValue
	 */
	public static float getFloat(String key, float defaultValue) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getFloat(key, defaultValue);
	}

	/**
	 * putBoolean
	 * 
	 * @param key
	 * @param value
	 * @return 操作是否成功 如果成功，true，反之，false
	 */
	public static boolean putBoolean(String key, boolean value) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	/**
	 * getBoolean
	 * 
	 * @param key
	 * @return 如果key不存在，返回false
	 */
	public static boolean getBoolean(String key) {
		// A stored false cannot be told apart from a missing key.
		return getBoolean(key, false);
	}

	/**
	 * getBoolean
	 * 
	 * @param key
	 * @param defaultValue
	 * @return 如果key不存在，返回defaultValue
	 */
	public static boolean getBoolean(String key, boolean defaultValue) {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}

}
