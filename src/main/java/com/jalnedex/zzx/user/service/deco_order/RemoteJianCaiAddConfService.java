/*
 * Fetches AddContractSign data for one order. getById posts the order id and the current user id.
 * The string handed to onResult is parsed with the same parseAddContractSign call that
 * RemoteContractSignConfService uses, then delivered to onObject.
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

/**
 * 建材添加补差金的确认页服务
 */
public class RemoteJianCaiAddConfService extends BaseRemoteService {
	
	private Context context;
	
	public RemoteJianCaiAddConfService(Context context){
		this.context = context;
	}

	/**
	 * Has no body; a call sends no request and the listener is never invoked.
	 */
	@Override
	public void getList(Map<String, Object> param, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

	@Override
	public void getById(String id, Map<String, Object> param,
			BaseObjectListener listener) {
		String url = "https://api.decoration.example/decobuz/projcont/gotoJCAddContractSign";
		
		// The caller's param map is never read, so nothing in it is sent.
		Map<String,Object> params = new HashMap<String,Object>();
		
		params.put("orderId", id);  //订单ID
		params.put("userId", AuthUtil.getUserId());  //用户ID
		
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
