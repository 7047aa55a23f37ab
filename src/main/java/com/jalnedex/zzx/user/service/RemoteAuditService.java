/*
 * Fetches a project's audit detail from an endpoint whose path carries the project id, while the
 * post body holds only the user id. The reply is logged, parsed into a ProjCheckInfo and handed to
 * the listener.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteAuditService extends BaseRemoteService {

	private Context context;
	
	public RemoteAuditService(Context context){
		this.context = context;
	}
	
	@Override
	public void getById(String id,Map<String, Object> params, final BaseObjectListener listener) {
		
		String url = "https://api.homedeco.example/audit/get_check_data2/{PROJID}";
		// Replaces the placeholder with the id, so id "123" gives a path ending in
		// /get_check_data2/123. id must be non-null, because String.replace throws
		// NullPointerException on a null replacement.
		url = url.replace("{PROJID}", id);
		AppLog.LOG("RemoteAuditeService", "get audit detail url is " + url);

		HashMap hashMap = new HashMap();
		hashMap.put("userId", AuthUtil.getUserId());

		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {

				AppLog.LOG("RemoteAuditeService", "the result of audit from server is " + result);
				// Uses parseCheckData, the older parser, not the one NewRemoteAuditService uses
				// for its endpoint.
				ProjCheckInfo info = JsonParser.getInstnace().parseCheckData(result);
				if(null !=listener){
					listener.onObject(info);
				}


			}
		});
	}

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

}
