/*
 * Fetches a project's supervisor purchase configuration as a list. getList reads prjId from the
 * condition map and posts it. The parseBuySupervisorConf method of JsonParseForBeautyMap turns the
 * response string into a list for the list listener. The stored Context is used only to build each
 * request's BaseServiceListener, and getById has an empty body.
 */
package com.jalnedex.zzx.user.service.leader_moreservice;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**监理 采购  检查配置*/
public class RemoteBuySupervisorConfService extends BaseRemoteService {
	private Context context;
	
	public RemoteBuySupervisorConfService(Context context) {
		this.context = context;
	}
	
	@Override
	public void getList(Map<String, Object> conditionMap,
			final int pageNo, final int pageSize,
			final BaseListListener listener) {
		
		String prjId = null;
		// With a null condition map, prjId stays null and is still put into the parameters,
		// because HashMap accepts null values. A non-String value under "prjId" would throw
		// ClassCastException at the cast.
		if(conditionMap!=null){
			prjId = (String) conditionMap.get("prjId");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("prjId", prjId);
		
		sendPost("https://api.service.example/spbuz/request/buySupervisorConf", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				List _returnList = JsonParseForBeautyMap
						.getInstnace().parseBuySupervisorConf(responseString);
				if (listener != null) {
					// pageNo is echoed back unchanged, although no paging parameters are sent with
					// the request.
					listener.onList(_returnList, pageNo);
				}
			}
		});
		
	}
	
	@Override
	public void getById(String id, Map<String, Object> condition,
			BaseObjectListener listener) {
		
	}

}
