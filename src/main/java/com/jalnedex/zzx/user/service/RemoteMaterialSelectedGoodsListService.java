/*
 * Serves hot materials in two ways. getById fetches one material's offer detail, using optional
 * flags taken from params, and getList pages through the hot materials of one type. Both post a
 * parameter map and parse the reply with JsonParserForMaterial before handing the result to the
 * listener.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.main_material.RequestOrderOfferInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteMaterialSelectedGoodsListService extends BaseRemoteService {
	
	private Context context;
	
	public RemoteMaterialSelectedGoodsListService(Context context){
		this.context = context;
	}

	@Override
	public void getById(String id,Map<String, Object> params, final BaseObjectListener listener) {
		// Each flag stays null when params is null or lacks it, and is then put into the request
		// map as a null value rather than left out.
		String withDictData = null;
		String clientType = null; 
		String withMerchant = null;
		if(null !=params){
			withDictData = (String) params.get("withDictData");
			clientType = (String) params.get("clientType");
			withMerchant = (String) params.get("withMerchant");
		}

		String url = "https://api.homedeco.example/material/main/getMaterialById";
		HashMap param = new HashMap();
		// Joining id with "" turns a null id into the string "null" rather than a null value.
		param.put("id", id + "");
		param.put("withDictData", withDictData);
		param.put("clientType", clientType);
		param.put("withMerchant", withMerchant);
		sendPost(url, param, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {
				AppLog.LOG("url", "result==========" + result);
				// This parser is reached through the getInstnace singleton, unlike the static list
				// parser below. The parsed offer is logged with toString before it is delivered.
				RequestOrderOfferInfo offer = JsonParserForMaterial.getInstnace().parserMaterialOfferDetail(
						result);
				AppLog.LOG("url", offer.toString());
				if(null !=listener){
					listener.onObject(offer);
				}

			}
		});

	}
	
	@Override
	public void getList(Map<String, Object> params, final int pageNo, int pageSize,
			final BaseListListener listener) {
		// typeId falls back to "" when it is missing, the same way as in the ranking service's
		// list request.
		String typeId = "";
		if(null !=params){
			typeId = (String) params.get("typeId");
		}
		if(null == typeId){
			typeId = "";
		}

		String url = "https://api.homedeco.example/material/mall/getHotMaterials";

		HashMap hashMap = new HashMap();
		hashMap.put("typeId", typeId);
		hashMap.put("pageSize", pageSize+"");
		// pageNo goes under fromIndex unchanged, so pageNo 0 is sent as "0".
		hashMap.put("fromIndex", pageNo+"");
		sendPost(url, hashMap, new BaseServiceListener(context, listener) {

			@Override
			public void onResult(String result) {

				List list = JsonParserForMaterial.parseMaterialSelectedGoods(result);
				if(null !=listener){
					listener.onList(list,pageNo);
				}

			}
		});

	}

}
