/*
 * Pages through a project's recent single-charge bills. getList sends prjId along with the page
 * size and page number. getSupervisorBillHistory parses the reply into a list, which goes to the
 * list listener together with the same page number. getById has an empty body.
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

/**监理   购买监理服务	"最近购买的服务情况     分页"*/
public class RemoteGetSupervisorBillHistoryService extends BaseRemoteService {
	private Context context;
	
	public RemoteGetSupervisorBillHistoryService(Context context) {
		this.context = context;
	}
	
	@Override
	public void getList(Map<String, Object> conditionMap,
			final int pageNo, final int pageSize,
			final BaseListListener listener) {
		
		// prjId starts as an empty string, so it is sent empty only when no map is given. A map
		// that lacks "prjId" yields null instead.
		String prjId = "";
		if(conditionMap!=null){
			prjId = (String) conditionMap.get("prjId");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("prjId", prjId);
		param.put("pageSize", pageSize+"");
		// The page number goes out as fromIndex exactly as passed: pageNo 2 with pageSize 10 sends
		// fromIndex "2" and pageSize "10". No offset such as pageNo * pageSize is computed here.
		param.put("fromIndex", pageNo+"");
		
		sendPost("https://api.service.example/ldbuz/servicecharge/getSingleChargeBillList", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				List _returnList = JsonParseForBeautyMap
						.getInstnace().getSupervisorBillHistory(responseString);
				if (listener != null) {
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
