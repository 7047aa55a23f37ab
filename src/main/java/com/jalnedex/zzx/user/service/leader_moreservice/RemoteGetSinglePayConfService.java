/*
 * Loads the single-payment configuration for a given code. getById reads code from the condition
 * map and posts it. parseSinglePayConf turns the response into a SinglePayConf, which is delivered
 * to the object listener. The id argument is not used, and getList issues no request.
 */
package com.jalnedex.zzx.user.service.leader_moreservice;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_contract.SinglePayConf;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**监理 采购  获取单次付费配置*/
public class RemoteGetSinglePayConfService extends BaseRemoteService {
	private Context context;
	
	public RemoteGetSinglePayConfService(Context context) {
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
		
		String code = null;
		if(conditionMap!=null){
			// A null map leaves code null, so the parameter map then holds one key with a null
			// value. A value that is not a String would throw ClassCastException here.
			code = (String) conditionMap.get("code");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("code", code);
		
		sendPost("https://api.service.example/ldbuz/servicecharge/getSingleChargeConf", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				SinglePayConf temp = JsonParseForBeautyMap
						.getInstnace().parseSinglePayConf(responseString);
				if (listener != null) {
					listener.onObject(temp);
				}
			}
		});
		
	}

}
