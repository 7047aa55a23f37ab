/*
 * Requests a refund for a group-buying order. getById posts the order id and an optional code from
 * params, parses the reply into a BaseStatus and gives it to the listener.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

public class RemoteReturnOrderService extends BaseRemoteService {
	private Context context;
	
	public RemoteReturnOrderService(Context context){
		this.context = context;
	}
	
	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

	@Override
	public void getById(String id,Map<String, Object> params, final BaseObjectListener listener) {
		HashMap hashMap= new HashMap();

		// code stays null when params is null or has no code. Unlike RemoteGrouponService, no
		// exception is thrown here, and the null is still put into the request.
		String code = null;

		if(null !=params){
			code = (String) params.get("code");

		}

		hashMap.put("id", id);
		hashMap.put("code", code);


		String url = "https://api.homedeco.example/material/tuan/refundMorder";

		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {

				// The reply is read only as a BaseStatus, using the parser from
				// JsonParseForBeautyMap.
				BaseStatus status = JsonParseForBeautyMap.getInstnace().parseBaseResult(result);

				if(null !=listener){
					listener.onObject(status);
				}
			}
		});



	}

}
