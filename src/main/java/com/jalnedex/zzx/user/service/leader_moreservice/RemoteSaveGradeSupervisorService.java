/*
 * Submits a supervisor upgrade and returns the bill it creates. getById posts prjId, leaderId and
 * code from the condition map. parseBillId converts the reply into a BillIdInfo for the object
 * listener. The parameters match the upgrade configuration request plus code. The id argument is
 * not read, and getList has an empty body.
 */
package com.jalnedex.zzx.user.service.leader_moreservice;

import android.content.Context;

import com.jalnedex.zzx.user.model.BillIdInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**监理 采购  升级监理*/
public class RemoteSaveGradeSupervisorService extends BaseRemoteService {
	private Context context;
	
	public RemoteSaveGradeSupervisorService(Context context) {
		this.context = context;
	}
	
	@Override
	public void getList(Map<String, Object> conditionMap,
			final int pageNo, final int pageSize,
			final BaseListListener listener) {
		
	}
	
	@Override
	public void getById(String id, Map<String, Object> conditionMap,
			final BaseObjectListener listener) {
		
		String prjId = null;
		String leaderId = null;
		String code = null;
		// A null map sends all three parameters as null. Present values must be Strings, or the
		// casts throw ClassCastException.
		if(conditionMap!=null){
			prjId = (String) conditionMap.get("prjId");
			leaderId = (String) conditionMap.get("leaderId");
			code = (String) conditionMap.get("code");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("leaderId", leaderId);
		param.put("prjId", prjId);
		param.put("code", code);
		
		sendPost("https://api.service.example/ldbuz/servicecharge/upGradeSupervisor", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				// The result is a BillIdInfo, the same type that the supervisor purchase and bill
				// creation requests return.
				BillIdInfo temp = JsonParseForBeautyMap
						.getInstnace().parseBillId(responseString);
				if (listener != null) {
					listener.onObject(temp);
				}
			}
		});
		
	}

}
