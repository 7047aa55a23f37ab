/*
 * Lists material merchants by rank. getList takes an optional typeId from params, posts it with
 * the paging values and returns the parsed ranking list through onList.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteMaterialRankingListService extends BaseRemoteService {

	private Context context;
	
	public RemoteMaterialRankingListService(Context context){
		this.context = context;
	}

	@Override
	public void getById(String id,Map<String, Object> params, BaseObjectListener listener) {
		
	}

	@Override
	public void getList(Map<String, Object> params, final int pageNo, int pageSize,
			final BaseListListener listener) {
		// typeId falls back to "" when params is null or has no typeId, so the request always
		// carries that key.
		String typeId = "";
		if(null !=params){
			typeId = (String) params.get("typeId");
		}
		if(null == typeId){
			typeId = "";
		}

		String url = "https://api.homedeco.example/material/mall/getMerchantsByRank";

		HashMap hashMap = new HashMap();
		hashMap.put("typeId", typeId);
		hashMap.put("pageSize", pageSize + "");
		// The page position goes under fromIndex as the raw pageNo, so pageNo 3 is sent as "3".
		hashMap.put("fromIndex", pageNo + "");

		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {

				List rankinglist = JsonParserForMaterial.parseMaterialBusinessRanking(result);
				if(null !=listener){
					// The requested pageNo is handed back with the list.
					listener.onList(rankinglist,pageNo);
				}
			}
		});

	}

}
