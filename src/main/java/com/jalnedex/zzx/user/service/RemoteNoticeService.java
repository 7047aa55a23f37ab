/*
 * Pages through an account's notifications. getList requires acctId in params and takes an
 * optional category, posts the request with a fixed appName of "user", and delivers the parsed
 * notices with the requested page number.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteNoticeService extends BaseRemoteService {
	
	private Context context;
	
	public RemoteNoticeService(Context context){
		this.context = context;
	}
	
	@Override
	public void getList(Map<String, Object> params, final int pageNo, int pageSize,
			final BaseListListener listener) {
		
		String acctId = null;
		String category = null;
		if(null !=params){
			acctId = (String) params.get("acctId");
			category = (String) params.get("category");
		}
		// Throws IllegalArgumentException before any request when params is null or has no acctId.
		if(null == acctId){
			throw new IllegalArgumentException("acctId not specified.");
		}

		String url = "https://api.homedeco.example/notif/cgi/get_notif_list";

		HashMap hashMap = new HashMap();
		hashMap.put("pageSize", pageSize + "");
		// pageNum is pageNo plus one, so pageNo 0 is sent as "1" and pageNo 4 as "5".
		hashMap.put("pageNum", (pageNo + 1) + "");
		hashMap.put("acctId", acctId );
		// category may be null, and it is then stored in the map as a null value.
		hashMap.put("category", category);
		hashMap.put("appName", "user");


		AppLog.LOG("TAG", "get all notice list, parameter is " + hashMap.toString());
		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {
				AppLog.LOG("MyNoticesActivity", result);
				List list = JsonParser.getInstnace().parseNotices(result);
				// When the parser returns null, the listener is not called at all, so the caller
				// gets no onList for that page from this path.
				if(null !=list && null !=listener){
					listener.onList(list, pageNo);
				}

			}
		});

	}

	@Override
	public void getById(String id,Map<String, Object> params, BaseObjectListener listener) {
		
	}

}
