/*
 * Links this device to the signed-in user's push account through XGPushManager, or sets the
 * account to "*". Registration is skipped when AuthUtil has no user id, and its callbacks only
 * write to AppLog.
 */
package com.jalnedex.zzx.user.utils;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.jalnedex.zzx.user.AppLog;

public class XGPushUtil {

	/**
	 * 注册推送服务
	 * @param context
	 */
	public static void registerPushService(Context context){
		// xg
		String userId = AuthUtil.getUserId();
        // With no signed-in user there is no registration at all, so the device stays under
        // whatever account it had before.
        if (!CommonUtiles.isEmpty(userId))
        {
        	// The push account name is "user" followed by the id, so id 42 becomes "user42".
        	String xgUser = "user" + userId;
        	AppLog.LOG("TPush", "user login is " + xgUser);
            XGPushManager.registerPush(context, xgUser, new XGIOperateCallback()
            {
                @Override
                public void onSuccess(Object data, int flag)
                {
                	AppLog.LOG("TPush", "注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg)
                {
                	AppLog.LOG("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
        }
	}
	
	/**
	 * Calls registerPush with the account "*" in place of the user's account, and with no
	 * callback.
	 */
	public static void unRegisterPushService(Context context){
		XGPushManager.registerPush(context, "*");
	}
}
