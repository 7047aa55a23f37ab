/*
 * Static accessors for the logged-in user's data and a few app settings, each kept in one of two
 * SharedPreferences files. "login_user_info" holds account, chat login, share, VIP and per-topic
 * offer values; "city_location" holds city, search history and logo. Each call looks the file up
 * again through BaseApplication, and each store writes its key with commit, which blocks until the
 * file is written. Most readers return "", false, 0 or null for an absent key, while getCityDir
 * falls back to "bj". clearAllInfo empties only "login_user_info", so the entries in
 * "city_location" outlive it.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.BaseApplication;

import java.util.List;

public class AuthUtil {

    private static final String TAG = "AuthUtil";

    /**
     * isLoggedIn reads this key, so the stored value alone decides the login check.
     */
    public static void storeUserId(String userId)
    {
        SharedPreferences preferencesUserId = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editorUserId =  preferencesUserId.edit();
        editorUserId.putString("user_id", userId);
        editorUserId.commit();
    }

    /**
     * Returns "" when no id has been stored or after clearAllInfo.
     */
    public static String getUserId()
    {
        AppLog.LOG(TAG, "begin to getUserId");
        SharedPreferences preferencesUserId = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferencesUserId.getString("user_id", "");
    }

    /**
     * The context is ignored; this overload reads the same application-wide file as getUserId().
     */
    public static String getUserId(Context context)
    {
        return getUserId();
    }

    public static void storeUserName(String userName)
    {
        SharedPreferences preferencesUserName = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editoruserName =  preferencesUserName.edit();
        editoruserName.putString("user_name", userName);
        editoruserName.commit();
    }

    public static String getUserName()
    {
        SharedPreferences preferencesUserName = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferencesUserName.getString("user_name", "");
    }

    public static String getUserPhotoUrl()
    {
        SharedPreferences preferencesUserPhoto = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferencesUserPhoto.getString("user_photo", "");
    }

    public static String getUserMobile()
    {
        SharedPreferences preferencesUserMobile = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferencesUserMobile.getString("user_mobile", "");
    }

    public static void storeUserMobile(String mobile)
    {
        SharedPreferences preferencesUserMobile = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editoruserMobile =  preferencesUserMobile.edit();
        editoruserMobile.putString("user_mobile", mobile);
        editoruserMobile.commit();
    }

    /**
     * True when CommonUtiles.isEmpty rejects the stored user id; only "user_id" is consulted, not
     * the name or mobile.
     */
    public static boolean isLoggedIn()
    {
        String userId = getUserId();
        return !CommonUtiles.isEmpty(userId);
    }

    /**
     * Context ignored, as in getUserId(Context).
     */
    public static boolean isLoggedIn(Context context)
    {
        return isLoggedIn();
    }

    /**
     * Kept in "login_user_info", so clearAllInfo resets this flag to "" as well.
     */
    public static void setHelpStatusForCollection(String status)
    {
        SharedPreferences helpMyCollection = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editorHelpMyCollection =  helpMyCollection.edit();
        editorHelpMyCollection.putString("my_collection", status);
        editorHelpMyCollection.commit();
    }

    public static String getHelpStatusForCollection()
    {
        SharedPreferences helpMyCollection = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return helpMyCollection.getString("my_collection", "");
    }

    /**
     * City code and name sit under separate keys in "city_location" and must be stored separately;
     * clearAllInfo leaves both in place.
     */
    public static void storeCityCode(String cityCode)
    {
        SharedPreferences preferencesCode = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        Editor editorCode =  preferencesCode.edit();
        editorCode.putString("city_code", cityCode);
        editorCode.commit();
    }

    public static void storeCityName(String cityName)
    {
        SharedPreferences preferencesName = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        Editor editorName =  preferencesName.edit();
        editorName.putString("user_city", cityName);
        editorName.commit();
    }

    public static String getCityCode()
    {
        SharedPreferences preferencesCode = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        return preferencesCode.getString("city_code", "");
    }

    public static String getCityName()
    {
        SharedPreferences preferencesName = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        return preferencesName.getString("user_city", "");
    }

    public static void storeEMUserName(String userName)
    {
        SharedPreferences preferencesUserName = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editorName =  preferencesUserName.edit();
        editorName.putString("huanxin_account_name", userName);
        editorName.commit();
    }

    /**
     * getEMPassword reads the same key spelling, so the two key strings must change together.
     */
    public static void storeEMPassword(String userPassword)
    {
        SharedPreferences preferencesPassword = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editorPassword =  preferencesPassword.edit();
        editorPassword.putString("huanxin_account_passwrod", userPassword);
        editorPassword.commit();
    }
    
    /**
     * Unlike the other city values this one lives in "login_user_info", so clearAllInfo removes it
     * and getCityDir then falls back to "bj".
     */
    public static void storeCityDir(String citydir)
    {
        SharedPreferences preferencesSite = BaseApplication.getInstance().getSharedPreferences(
        		"login_user_info", Context.MODE_PRIVATE);
        Editor editorSite =  preferencesSite.edit();
        editorSite.putString("preference_site", citydir);
        editorSite.commit();
    }
    
    /**
     * "bj" is returned whenever the key is absent, including after clearAllInfo.
     */
    public static String getCityDir()
    {
        SharedPreferences preferencesSite = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferencesSite.getString("preference_site", 
        		"bj");
    }

    public static String getEMUserName()
    {
        SharedPreferences preferencesName = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);

        return preferencesName.getString("huanxin_account_name", "");
    }

    public static String getEMPassword()
    {
        SharedPreferences preferencesUserPassword = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferencesUserPassword.getString("huanxin_account_passwrod", "");
    }

    /**
     * Boolean flag; getEMLoginType reads false until it is set.
     */
    public static void storeEMLoginType(boolean loginType)
    {
        SharedPreferences preferencesType = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editor =  preferencesType.edit();
        editor.putBoolean("huanxin_account_login_type", loginType);
        editor.commit();
    }

    public static boolean getEMLoginType()
    {
        SharedPreferences preferenceType = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferenceType.getBoolean("huanxin_account_login_type", false);
    }

    /**
     * Removes every key in "login_user_info", including the per-topic counts written by
     * storeNewOffer, but leaves "city_location" untouched.
     */
    public static void clearAllInfo()
    {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editor =  preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The topic id itself is the key, sharing the file with the fixed keys above, so a topic id
     * must not equal one of them, such as "user_id", or the two values overwrite each other.
     */
    public static void storeNewOffer(String topicId, int offerNum)
    {
        AppLog.LOG(TAG, "a new material offer come, conversation id is " + topicId);
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editor =  preferences.edit();
        editor.putInt(topicId, offerNum);
        editor.commit();
    }

    /**
     * Returns 0 for a topic never stored; if the key holds a non-int value,
     * SharedPreferences.getInt throws ClassCastException.
     */
    public static int getNewOffer(String topicId)
    {
        AppLog.LOG(TAG, "get a new material offer come, conversation id is " + topicId);
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferences.getInt(topicId, 0);
    }

    /**
     * The whole list becomes one string via CommonUtiles.Object2String under a single key, so each
     * save replaces the entire history.
     */
    public static void saveSearchLeaderRecord(List<String> leaderList)
    {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        Editor editor =  preferences.edit();
        String  record = CommonUtiles.Object2String(leaderList);
        editor.putString("com.jalnedex.zzx.user.search.leader", record);
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when nothing was saved; the cast is unchecked, so callers
     * receive whatever CommonUtiles.String2Object rebuilt.
     */
    public static List<String> getSearchLeaderRecord()
    {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        String records = preferences.getString("com.jalnedex.zzx.user.search.leader", "");
        if(!CommonUtiles.isEmpty(records)) {
            return (List<String>)CommonUtiles.String2Object(records);
        } else {
            return null;
        }
    }
    
    /**
     * Stored in "city_location", so the logo URL survives clearAllInfo.
     */
    public static void saveTuanLogoUrl(String logo)
    {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        Editor editor =  preferences.edit();
        editor.putString("groupon_logo", logo);
        editor.commit();
    }
    
    public static String getTuanLogoUrl()
    {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "city_location", Context.MODE_PRIVATE);
        return preferences.getString("groupon_logo", "");
    }
    
    public static String getJkId()
    {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferences.getString("user_jkid", "");
    }
    
    public static String getShareCode()
    {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferences.getString("share_code", "");
    }
    
    /**
     * Read back by getJkId; reset to "" by clearAllInfo along with the rest of "login_user_info".
     */
    public static void storeJkId(String jkId){
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editor =  preferences.edit();
        editor.putString("user_jkid", jkId);  
        editor.commit();
    }
    /**
     * Read back by getShareCode; also cleared by clearAllInfo.
     */
    public static void storeShareCode(String code){
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        Editor editor =  preferences.edit();
        editor.putString("share_code", code);      
        editor.commit();
    }
    
    public static boolean isVip(){
    	SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferences.getBoolean("isVip", false);
    }
    
    public static String getBillId(){
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(
                "login_user_info", Context.MODE_PRIVATE);
        return preferences.getString("billId", "");
    }
}
