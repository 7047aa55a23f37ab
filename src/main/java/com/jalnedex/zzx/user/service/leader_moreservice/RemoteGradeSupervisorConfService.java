/*
 * Fetches the supervisor upgrade options for a project and leader. getById reads prjId and
 * leaderId from the condition map and posts both. parseGradeSupervisorConf builds a
 * SupervisorInfo, which goes to the object listener. The id argument is unused, and getList sends
 * nothing.
 */
package com.jalnedex.zzx.user.service.leader_moreservice;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_contract.SupervisorInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**监理 采购  可升级监理配置*/
public class RemoteGradeSupervisorConfService extends BaseRemoteService {
	private Context context;
	
	public RemoteGradeSupervisorConfService(Context context) {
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
		// Each key is read on its own, so a map holding only prjId still sends leaderId as null. A
		// missing map sends both keys as null.
		if(conditionMap!=null){
			prjId = (String) conditionMap.get("prjId");
			leaderId = (String) conditionMap.get("leaderId");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("leaderId", leaderId);
		param.put("prjId", prjId);
		
		sendPost("https://api.service.example/ldbuz/servicecharge/upGradeSupervisorConf", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				SupervisorInfo temp = JsonParseForBeautyMap
						.getInstnace().parseGradeSupervisorConf(responseString);
				if (listener != null) {
					// When the listener is null, delivery is skipped, but the request itself has
					// already been sent and parsed.
					listener.onObject(temp);
				}
			}
		});
		
	}

}
