/*
 * Fetches the favourited articles for the user id from AuthUtil. getList posts only that user id,
 * parses the reply into a list and returns it through onList.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteCollectionService extends BaseRemoteService {
	private Context ctx;

	public RemoteCollectionService(Context ctx) {
		this.ctx = ctx;
	}


	@Override
	public void getList(Map<String, Object> params, final int pageNo, int pageSize,
			final BaseListListener listener) {
		String url = "https://api.homedeco.example/blog/article1/getFavoriteArticles";



		HashMap hashMap = new HashMap();
		// pageNo and pageSize are not sent; the request carries only the user id.
		hashMap.put("userId", AuthUtil.getUserId());


		sendPost(url, hashMap, new BaseServiceListener(ctx, listener) {

			@Override
			public void onResult(String result) {

				List list = JsonParserForMaterial
						.getCollectionArticleList(result);
				if(null !=listener){
					// pageNo is passed back unchanged so the listener can place the list, even
					// though the request itself carried no page.
					listener.onList(list,pageNo);
				}
			}
		});
	}
}
