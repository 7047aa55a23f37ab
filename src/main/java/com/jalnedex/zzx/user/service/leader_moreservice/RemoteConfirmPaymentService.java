/*
 * Confirms a payment on a bill. getById posts its id as billId, along with the activeNode value
 * from the condition map. parseBaseResult converts the reply into a BaseStatus, which is passed to
 * the object listener. The Context only feeds the BaseServiceListener, and getList sends nothing.
 */
package com.jalnedex.zzx.user.service.leader_moreservice;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**监理 采购  确认付款*/
public class RemoteConfirmPaymentService extends BaseRemoteService {
	private Context context;
	
	public RemoteConfirmPaymentService(Context context) {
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
		
		String billId = id;
		String activeNode = null;
		// A null map leaves activeNode null, and it is still sent as a parameter key with a null
		// value. A non-String value would fail the cast.
		if(conditionMap!=null){
			activeNode = (String) conditionMap.get("activeNode");
		}
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("billId", billId);
		param.put("activeNode", activeNode);
		
		sendPost("https://api.service.example/ldbuz/servicecharge/confirmPayment", param,
				new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String responseString) {
				BaseStatus result = JsonParseForBeautyMap
						.getInstnace().parseBaseResult(responseString);
				// The null check lets a caller pass no listener and still send the confirmation.
				if (listener != null) {
					listener.onObject(result);
				}
			}
		});
		
	}

}
