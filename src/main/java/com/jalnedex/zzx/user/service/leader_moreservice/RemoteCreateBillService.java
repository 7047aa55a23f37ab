/*
 * Creates a single-charge bill for a project and returns its bill id. getById ignores its id
 * argument and instead reads prjId, comment, amount and code from the condition map, then posts
 * all four. parseBillId converts the reply into a BillIdInfo for the object listener. The Context
 * is held only to build the BaseServiceListener.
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

/**监理 采购  生成账单*/
public class RemoteCreateBillService extends BaseRemoteService {
	private Context context;
	
	public RemoteCreateBillService(Context context) {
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
		String comment = null;
		String amount = null;
		String code = null;
		// amount is cast to String, so callers must put it in the map as text, such as "100"; an
		// Integer there would throw ClassCastException. Without a map, all four parameters are
		// sent as null, and each key is read on its own.
		if(conditionMap!=null){
			code = (String) conditionMap.get("code");
			amount = (String) conditionMap.get("amount");
			comment = (String) conditionMap.get("comment");
			prjId = (String) conditionMap.get("prjId");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("prjId", prjId);
		param.put("comment", comment);
		param.put("amount", amount);
		param.put("code", code);
		
		sendPost("https://api.service.example/ldbuz/servicecharge/createSingleChargeBill", param,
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
