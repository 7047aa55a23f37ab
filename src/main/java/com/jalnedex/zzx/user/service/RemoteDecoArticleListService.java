/*
 * Serves decoration articles in two ways. getList pages through the articles of one category, and
 * getById fetches a single article together with the user id. Both post a small parameter map and
 * let JsonParserForMaterial turn the reply into list items or an ArticleItemInfo.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_article.ArticleItemInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParserForMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteDecoArticleListService extends BaseRemoteService {
	private Context ctx;

	public RemoteDecoArticleListService(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	public void getList(Map<String, Object> params, final int pageNo, int pageSize,
			final BaseListListener listener) {
		// The category falls back to the empty string both when params is null and when it has no
		// catCode, so "cat" is never sent as null.
		String category = "";
		if (params != null) {
			category = (String) params.get("catCode");
		}
		if (category == null) {
			category = "";
		}

		String url = "https://api.homedeco.example/blog/article1/getArticlesByCat_v2";

		HashMap hashMap = new HashMap();
		hashMap.put("cat", category);
		// Paging values go out as decimal strings. For example, pageSize 10 and pageNo 2 become
		// "10" and "2", and pageNo is sent with no offset.
		hashMap.put("pageSize", pageSize + "");
		hashMap.put("pageNum", pageNo + "");

		sendPost(url, hashMap, new BaseServiceListener(ctx, listener) {

			@Override
			public void onResult(String result) {
				List list = JsonParserForMaterial
						.getDecoArticleList(result);
				if (null != listener) {
					// The listener gets back the same pageNo that was requested.
					listener.onList(list, pageNo);
				}

			}
		});

	}

	@Override
	public void getById(String id,Map<String, Object> params, final BaseObjectListener listener) {
		String url = "https://api.homedeco.example/blog/article1/getArticle";
		HashMap hashMap = new HashMap();
		hashMap.put("id", id);
		// The user id goes with the article id here, while the list request sends no user.
		hashMap.put("userId", AuthUtil.getUserId());


		sendPost(url, hashMap, new BaseServiceListener(ctx, listener) {

			@Override
			public void onResult(String result) {

				ArticleItemInfo info = JsonParserForMaterial
						.getDecoArticleDetail(result);
				if(null != listener){
					listener.onObject(info);
				}
			}
		});


	}
}
