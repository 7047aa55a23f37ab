/*
 * Loads a user's project list and one project's order detail. getList posts the current user id
 * with a status filter and passes the parsed list, tagged with the caller's pageNo, to onList.
 * getById posts a project id with a party type and user id, both taken from the caller's map, and
 * hands the parsed DecoOrderDetailInfo to onObject.
 */
package com.jalnedex.zzx.user.service.deco_order;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_order.DecoOrderDetailInfo;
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
 * 新订单列表服务
 */
public class RemoteDecoOrderListService extends BaseRemoteService {
	
	/**
	 * Passed to each BaseServiceListener built for a request.
	 */
	private Context context;
	
	public RemoteDecoOrderListService(Context context){
		this.context = context;
	}

	@Override
	public void getList(Map<String, Object> param, int pageNo, int pageSize,
			BaseListListener listener) {
		String url = "https://api.decoration.example/projbuz/project_owner/getUserProjectList";
		
		Map<String,Object> params = new HashMap<String,Object>();
		// A null map gives an empty status; neither pageNo nor pageSize reaches the request.
		String status = param != null ? (String)param.get("status") : "";
		
		params.put("userId", AuthUtil.getUserId());  //用户ID
		params.put("status", status); //工程状态
		
		sendPost(url, params, new BaseServiceListener(context, listener) {
			
			@Override
			public void onResult(String json) {
				List result  = JsonParser.getInstnace().parseNewDecoOrderList(json);
				if(listener != null){
					listener.onList(result, pageNo);
				}
			}
		});
	}

	@Override
	public void getById(String id, Map<String, Object> param,
			BaseObjectListener listener) {
		String url = "https://api.decoration.example/projbuz/project_owner/getOrderDetail";
		
		Map<String,Object> params = new HashMap<String,Object>();
		String partyType = "";  //用户类型
		// Unlike the other requests here, the user id comes from the caller's map, not from
		// AuthUtil. With a null map, both fields are sent as empty strings.
		String userId = ""; //用户ID
		if(param!=null){
			partyType = (String)param.get("partyType");
			userId = (String)param.get("userId");
		}
		
		params.put("prjId",id);  //工程ID
		params.put("partyType", partyType);  //用户类型
		params.put("userId",userId); //用户ID
		
		sendPost(url, params, new BaseServiceListener(context, listener) {
			
			@Override
			public void onResult(String json) {
				DecoOrderDetailInfo result  = JsonParser.getInstnace().parseDecoOrderDtail(json);
				if(listener != null){
					listener.onObject(result);
				}
			}
		});
	}

}
