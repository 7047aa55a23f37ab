/*
 * Fetches one bill's detail. getById posts the bill id, a fixed user type of "owner" and the
 * current user id. The string handed to the callback's onResult is parsed into a
 * DecoOrderBillDetail and given to the caller's listener.
 */
package com.jalnedex.zzx.user.service.deco_order;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillDetail;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 监管账单详情页服务
 */
public class RemoteDecoOrderBillDetailService extends BaseRemoteService {
	
	/**
	 * Passed to every BaseServiceListener this service creates.
	 */
	private Context context;
	
	public RemoteDecoOrderBillDetailService(Context context){
		this.context = context;
	}

	/**
	 * Has no body, so a call sends no request and never reaches the listener.
	 */
	@Override
	public void getList(Map<String, Object> param, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}
	
	@Override
	public void getById(String id, Map<String, Object> param,
			BaseObjectListener listener) {
		String url = "https://api.decoration.example/projbuz/project_bill/getBillById";
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("billId",id); //账单ID
		params.put("userType", "owner"); //用户类型
		params.put("userId", AuthUtil.getUserId()); //用户ID
		
		sendPost(url, params, new BaseServiceListener(context, listener) {
			
			@Override
			public void onResult(String json) {
				DecoOrderBillDetail result  = JsonParser.getInstnace().parseOrderBillDetail(json);
				// The result is delivered only when a listener was supplied; with a null listener
				// the reply is parsed and dropped.
				if(listener != null){
					listener.onObject(result);
				}
			}
		});
	}

}
