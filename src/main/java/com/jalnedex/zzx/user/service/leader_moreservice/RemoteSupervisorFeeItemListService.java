/*
 * Lists the supervisor fee items for a project and leader. getList posts prjId and leaderId from
 * the condition map. getSupervisorFeeItemList parses the reply into a list, which is passed to the
 * list listener along with the page number. getById has an empty body.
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

/**监理 采购  监理支出列表*/
public class RemoteSupervisorFeeItemListService extends BaseRemoteService {
	private Context context;
	
	public RemoteSupervisorFeeItemListService(Context context) {
		this.context = context;
	}
	
	@Override
	public void getList(Map<String, Object> conditionMap,
			final int pageNo, final int pageSize,
			final BaseListListener listener) {
		
		// Neither pageNo nor pageSize is sent, so the list is requested by prjId and leaderId
		// alone; both are null when no map is given.
		String prjId = null;
		String leaderId = null;
		if(conditionMap!=null){
			prjId = (String) conditionMap.get("prjId");
			leaderId = (String) conditionMap.get("leaderId");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("leaderId", leaderId);
		param.put("prjId", prjId);
		
		sendPost("https://api.service.example/ldbuz/servicecharge/getSingleChargeItemList", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				List _returnList = JsonParseForBeautyMap
						.getInstnace().getSupervisorFeeItemList(responseString);
				if (listener != null) {
					// pageNo is passed back unchanged: calling with 1 gives 1 to onList, even
					// though the request carried no page.
					listener.onList(_returnList, pageNo);
				}
			}
		});
		
	}
	
	@Override
	public void getById(String id, Map<String, Object> conditionMap,
			final BaseObjectListener listener) {
		
	}

}
