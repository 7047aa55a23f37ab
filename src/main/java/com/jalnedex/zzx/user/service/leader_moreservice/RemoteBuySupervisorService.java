/*
 * Requests the purchase of a supervisor service for a project and reports the resulting bill id.
 * getById sends its id argument as prjId, together with a code from the condition map. parseBillId
 * turns the response into a BillIdInfo, which is handed to the object listener. Only getById
 * issues a request; getList has an empty body.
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

/**监理 采购  购买监理服务*/
public class RemoteBuySupervisorService extends BaseRemoteService {
	private Context context;
	
	public RemoteBuySupervisorService(Context context) {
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
		
		// Here the id parameter carries the project id rather than a record id. code comes from
		// the map and is null when the map is null, but it is still sent as a key.
		String prjId = id;
		String code = null;
		if(conditionMap!=null){
			code = (String) conditionMap.get("code");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("prjId", prjId);
		param.put("code", code);
		
		sendPost("https://api.service.example/spbuz/request/buySupervisor", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				BillIdInfo temp = JsonParseForBeautyMap
						.getInstnace().parseBillId(responseString);
				if (listener != null) {
					listener.onObject(temp);
				}
			}
		});
	}

}
