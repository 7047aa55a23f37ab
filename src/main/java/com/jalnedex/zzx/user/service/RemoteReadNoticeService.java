/*
 * Marks a notification as read. getById posts the notification id taken from params with the user
 * id from AuthUtil, and it parses nothing from the reply.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;

import java.util.HashMap;
import java.util.Map;

public class RemoteReadNoticeService extends BaseRemoteService {
	private Context context;
	
	public RemoteReadNoticeService(Context context){
		this.context = context;
	}
	
	@Override
	public void getById(String id,Map<String, Object> params, BaseObjectListener listener) {
		String url = "https://api.homedeco.example/notif/cgi/read_notif";
		// The notification id comes from params under notifyId, not from the id argument. It stays
		// null when params is null or lacks that key.
		String notifyId = null;
		if(null !=params){
			notifyId = (String) params.get("notifyId");
		}

		HashMap hashMap = new HashMap();
		// Sent under the key notifId, which is spelled differently from the notifyId key read from
		// params.
		hashMap.put("notifId", notifyId);
		hashMap.put("acctId", AuthUtil.getUserId());

		sendPost(url,hashMap, new BaseServiceListener(context, listener) {

			// The reply is ignored, so this onResult passes nothing to the listener.
			@Override
			public void onResult(String result) {

			}
		});

	}

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

}
