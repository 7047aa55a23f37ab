/*
 * Fetches the detail of a group-buying order. getById requires the order id and a code taken from
 * params, posts both, and delivers the parsed GrouponOrdersInfo to the listener.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.im.domain.GrouponOrdersInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.HashMap;
import java.util.Map;

public class RemoteGrouponService extends BaseRemoteService {

	private Context context;
	
	public RemoteGrouponService(Context context){
		this.context = context;
	}

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

	@Override
	public void getById(String id,Map<String, Object> params, final BaseObjectListener listener) {
		HashMap param = new HashMap();
		param.put("id", id);

		String code = null;
		if(null !=params){
			code = (String) params.get("code");
			// The code is put into the map before it is checked, but the check below stops a null
			// code from ever being sent.
			param.put("code", code);
		}
		// Throws IllegalArgumentException when params is null or has no code; nothing is sent and
		// the listener is not called.
		if(null == code){
			throw new IllegalArgumentException("code not specified.");
		}



		String url = "https://api.homedeco.example/material/tuan/getOrderDetail";
		AppLog.LOG("RemoteGrouponService", "get groupon detail list, url is " + url);
		// Logs the whole parameter map, including id and code, before the request goes out.
		AppLog.LOG("RemoteGrouponService", "get groupon detail list, parameter is " +param.toString());


		sendPost(url, param, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {

				GrouponOrdersInfo info = JsonParserForMaterial.parseGroup(result);
				if(null !=listener){
					listener.onObject(info);
				}

			}
		});

	}

}
