/*
 * Serves a project's bill data through two calls that post to the same endpoint with the same
 * three fields: prjId, userId and status. getList reads the project id and status from the
 * caller's map and hands the parsed list, with the caller's pageNo, to onList. getById takes the
 * project id as its argument and parses the reply into a single DecoOrderBillStatus for onObject.
 */
package com.jalnedex.zzx.user.service.deco_order;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_order.DecoOrderBillStatus;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监管账单列表服务
 */
public class RemoteDecoOrderBillListService extends BaseRemoteService {
	
	private Context context;
	
	public RemoteDecoOrderBillListService(Context context){
		this.context = context;
	}

	@Override
	public void getList(Map<String, Object> param, int pageNo, int pageSize,
			BaseListListener listener) {
		// pageNo and pageSize are not added to the request; pageNo is only echoed back to onList.
		String url = "https://api.decoration.example/projbuz/project_bill/getProjectBillList";
		
		Map<String,Object> params = new HashMap<String,Object>();
		// Both stay empty strings only when the map is null; a non-null map lacking a key yields
		// null for that field.
		String status = ""; //单据状态
		String id = ""; //工程ID
		if(param!=null){
			status = (String)param.get("status");
			id = (String)param.get("prjId");
		}
		params.put("prjId",id);  //工程ID
		params.put("userId", AuthUtil.getUserId()); //用户ID
		params.put("status", status); //单据状态
		
		sendPost(url, params, new BaseServiceListener(context, listener) {
			
			@Override
			public void onResult(String json) {
				List result  = JsonParser.getInstnace().parseOrderBillList(json);
				if(listener != null){
					listener.onList(result, pageNo);
				}
			}
		});
	}

	@Override
	public void getById(String id, Map<String, Object> param,
			BaseObjectListener listener) {
		String url = "https://api.decoration.example/projbuz/project_bill/getProjectBillList";
		
		Map<String,Object> params = new HashMap<String,Object>();
		// Unlike getList, the project id here comes from the id argument rather than from the map.
		String status = param != null ? (String)param.get("status") : "";
		
		params.put("prjId",id); //工程ID
		params.put("userId", AuthUtil.getUserId());  //用户ID
		params.put("status", status); //单据状态
		
		sendPost(url, params, new BaseServiceListener(context, listener) {
			
			@Override
			public void onResult(String json) {
				DecoOrderBillStatus result  = JsonParser.getInstnace().parseOrderBillStatus(json);
				if(listener != null){
					listener.onObject(result);
				}
			}
		});
	}

}
