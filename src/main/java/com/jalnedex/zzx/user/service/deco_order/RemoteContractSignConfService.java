/*
 * Fetches AddContractSign data for one project. getById posts the project id, the current user id
 * from AuthUtil and a type from the caller's map to a fixed endpoint. The string handed to the
 * callback's onResult is parsed into an AddContractSign and passed to the caller's listener.
 * getList sends nothing.
 */
package com.jalnedex.zzx.user.service.deco_order;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_order.AddContractSign;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteContractSignConfService extends BaseRemoteService {
	
	/**
	 * Kept only so each request can build its BaseServiceListener.
	 */
	private Context context;
	
	public RemoteContractSignConfService(Context context){
		this.context = context;
	}

	@Override
	public void getList(Map<String, Object> param, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

	@Override
	public void getById(String id, Map<String, Object> param,
			BaseObjectListener listener) {
		String url = "https://api.decoration.example/decobuz/projcont/gotoLeaderAddContractSign";
		
		Map<String,Object> params = new HashMap<String,Object>();
		// A null map gives an empty type. A map without "type" gives null, and a non-String value
		// throws ClassCastException.
		String type = param != null ? (String)param.get("type") : "";
		
		params.put("prjId", id);  //工程ID
		params.put("userId", AuthUtil.getUserId());  //用户ID
		params.put("type", type);  //支付类型
		
		sendPost(url, params, new BaseServiceListener(context, listener) {
			
			@Override
			public void onResult(String json) {
				AddContractSign result  = JsonParser.getInstnace().parseAddContractSign(json);
				if(listener != null){
					listener.onObject(result);
				}
			}
		});
	}

}
