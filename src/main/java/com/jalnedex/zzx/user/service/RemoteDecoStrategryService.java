/*
 * Loads the data for the mobile decoration-article index page in one call. getById posts an empty
 * map and delivers the parsed DecoArticleInfo to the listener.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_article.DecoArticleInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.HashMap;
import java.util.Map;

public class RemoteDecoStrategryService extends BaseRemoteService {
	private Context ctx;

	public RemoteDecoStrategryService(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void getById(String id, Map<String, Object> params, final BaseObjectListener listener) {
		String url = "https://api.homedeco.example/blog/article1/getMobileIndex";
		HashMap hashMap = new HashMap();


		sendPost(url, hashMap, new BaseServiceListener(ctx, listener) {

			@Override
			public void onResult(String result) {

				// The whole reply is parsed into one DecoArticleInfo. The null check on the
				// listener means a missing listener only drops the parsed object.
				DecoArticleInfo decoArticleInfo = JsonParserForMaterial.getDecoArticleInfo(result);
				if (null != listener) {
					listener.onObject(decoArticleInfo);
				}
			}
		});

	}

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize,
			BaseListListener listener) {
		
	}

}
