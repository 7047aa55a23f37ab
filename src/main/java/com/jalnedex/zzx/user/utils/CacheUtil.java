/*
 * Key-value cache split across named SharedPreferences files called groups, plus a registry file,
 * OBJECT_CACHE_LIST, that marks each group written through put with the value "1". clearCache
 * walks that registry and empties each listed group, so callers can wipe all cached groups without
 * knowing their names.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalnedex.zzx.user.BaseApplication;

import java.util.Map;
import java.util.Set;

public class CacheUtil {
    private static final String OBJ_CACHE_LIST = "OBJECT_CACHE_LIST";

    public static void put(Context context, String group, String key, String value) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                group, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
        // The group is registered after its value is written; groups filled by other means never
        // reach the registry and are skipped by clearCache.
        putGroup2CacheList(context, group);
    }

    public static String get(Context context, String group, String key) {
        // A null context or group gives "" before any file is opened; a missing key also gives "".
        if (context == null || group == null) {
            return "";
        }

        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                group, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void clear(Context context, String group) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                group, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    private static void putGroup2CacheList(Context context, String group) {
        String value = get(BaseApplication.getInstance(), OBJ_CACHE_LIST, group);
        // Skips the write when the group is already marked, so repeated puts to one group cost one
        // extra read rather than another commit.
        if (!"1".equals(value)) {
            recordGroup(context, group);
        }
    }

    public static void recordGroup(Context context, String group) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                OBJ_CACHE_LIST, Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putString(group, "1");
        editor.commit();
    }

    /**
     * Empties each registered group but keeps the registry itself, so those groups stay listed
     * afterwards.
     */
    public static void clearCache(Context context) {
        SharedPreferences objCacheList = BaseApplication.getInstance().getSharedPreferences(
                OBJ_CACHE_LIST, Context.MODE_PRIVATE);
        Map<String, ?> groups = objCacheList.getAll();
        if (groups != null) {
            Set<String> groupList = groups.keySet();
            for (String group : groupList) {
                clear(context, group);
            }
        }
    }
}
