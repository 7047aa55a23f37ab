/*
 * Loads a project's check records as one ProjCheckInfo. getById sends the user id from AuthUtil
 * and the project id, parses the reply with the newer check-data parser and passes the object to
 * the listener.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.ProjCheckInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class NewRemoteAuditService extends BaseRemoteService {

	private Context context;
	
	public NewRemoteAuditService(Context context){
		this.context = context;
	}
	
	@Override
	public void getById(String id, Map<String, Object> params, final BaseObjectListener listener) {
		String url = "https://api.homedeco.example/spbuzuser/audit/getCheckRecordList";

		HashMap hashMap = new HashMap();
		hashMap.put("userId", AuthUtil.getUserId());
		// Here the id argument is a project id, sent under the key projId.
		hashMap.put("projId",id);

		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {
				// Uses parseCheckData_New, not the parseCheckData parser that RemoteAuditService
				// uses for its endpoint.
				ProjCheckInfo projCheckInfo = JsonParser.getInstnace().parseCheckData_New(result);
				if(null !=listener){
					listener.onObject(projCheckInfo);
				}


			}
		});

	}

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

}
