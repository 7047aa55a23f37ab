/*
 * Saves subject, amount and comment for one order. getById posts these with the order id and the
 * current user id. The string handed to onResult is parsed by parseAddContractSave into an
 * AddContractSign for onObject. getList does nothing.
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
 * 保存建材补差金
 */
public class RemoteSaveJianCaiAddPayService extends BaseRemoteService {
	
	private Context context;
	
	public RemoteSaveJianCaiAddPayService(Context context){
		this.context = context;
	}

	@Override
	public void getList(Map<String, Object> param, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

	@Override
	public void getById(String id, Map<String, Object> param,
			BaseObjectListener listener) {
		String url = "https://api.decoration.example/decobuz/projcont/gotoJCAddContractPay";
		
		Map<String,Object> params = new HashMap<String,Object>();
		// Every field is an empty string for a null map. Otherwise each value is cast from the
		// map, so a missing key gives null and a non-String value throws ClassCastException.
		String type = ""; //支付类型
		String subject = ""; //补差科目
		String amount = ""; //补差金
		String comment = ""; //生单原因
		
		if(param!=null){
			subject = (String)param.get("subject");
			amount = (String)param.get("amount");
			comment = (String)param.get("comment");
			type = (String)param.get("type");
		}
		
		// type is read from the map above but not added here, so the request carries only these
		// five fields.
		params.put("orderId", id); //订单ID
		params.put("userId", AuthUtil.getUserId());  //用户ID
		params.put("subject", subject);  //补差科目
		params.put("amount", amount);  //补差金
		params.put("comment", comment);  //生单原因
		
		sendPost(url, params, new BaseServiceListener(context, listener) {
			
			@Override
			public void onResult(String json) {
				AddContractSign result  = JsonParser.getInstnace().parseAddContractSave(json);
				if(listener != null){
					listener.onObject(result);
				}
			}
		});
	}

}
