/*
 * Pages through the gallery list by POST. getList sends type, tagStr and the paging values from
 * its arguments and returns the parsed image list. getById ignores name, reads type, tagStr,
 * pageSize and pageNum from params, and returns a BeautymapPullModel holding both images and tags
 * parsed from one response. Both default type to GalleryPicture.
 */
package com.jalnedex.zzx.user.service.deco_beautymap;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautyTagModel;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapImageInfo;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapPullModel;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteGalleryListService extends BaseRemoteService {
	private Context context;

	public RemoteGalleryListService(Context context) {
		this.context = context;
	}

	@Override
	public void getList(Map<String, Object> params, final int pageNo, int pageSize, final BaseListListener listener) {
		HashMap xmap = new HashMap<String, String>();
		// These empty defaults hold only when params is null; a map lacking type or tagStr yields
		// null, and a null tagStr is sent as is.
		String type = "";
		String tagStr = "";
		if (params != null) {
			type = (String) params.get("type");
			tagStr = (String) params.get("tagStr");
		}
		// An empty or missing type becomes GalleryPicture, so every request carries a type.
		if (CommonUtiles.isEmpty(type)) {
			type = "GalleryPicture";
		}
		xmap.put("type", type);
		// Paging values go out as strings under the server's names: pageNo 2 and pageSize 20 are
		// sent as pageNum 2 and pageSize 20.
		xmap.put("pageSize", "" + pageSize);
		xmap.put("pageNum", "" + pageNo);
		xmap.put("tagStr", tagStr);
		String url = "https://api.gallery-app.example/gallery/getGalleryList";
		sendPost(url, xmap, new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String result) {
				List beautymapImageInfos = JsonParseForBeautyMap.getInstnace().parseBeautyGalleryList(result);
				if (listener != null) {
					listener.onList(beautymapImageInfos, pageNo);
				}
			}
		});
	}

	@Override
	public void getById(String name, Map<String, Object> params, final BaseObjectListener listener) {
		HashMap xmap = new HashMap<String, String>();
		String type = "";
		String tagStr = "";
		// These defaults apply when params is null or holds no value for pageSize or pageNum.
		// Otherwise the map's value replaces them.
		String pageSize = "10";
		String pageNum = "1";
		if (params != null) {
			type = (String) params.get("type");
			tagStr = (String) params.get("tagStr");
			if (params.get("pageSize") != null) {
				// pageSize and pageNum must be Strings in params, because an Integer would throw
				// ClassCastException on these casts.
				pageSize = (String) params.get("pageSize");
			}
			if (params.get("pageNum") != null) {
				pageNum = (String) params.get("pageNum");
			}
		}
		if (CommonUtiles.isEmpty(type)) {
			type = "GalleryPicture";
		}
		xmap.put("type", type);
		xmap.put("pageSize", "" + pageSize);
		xmap.put("pageNum", "" + pageNum);
		xmap.put("tagStr", tagStr);
		String url = "https://api.gallery-app.example/gallery/getGalleryList";
		sendPost(url, xmap, new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String result) {
				AppLog.LOG("url", "result==========" + result);
				BeautymapPullModel beautymapPullModel = new BeautymapPullModel();
				// The same result string is parsed twice, as images and as tags; a null from
				// either parser leaves that part of the model unset.
				List<BeautymapImageInfo> beautyImages = JsonParseForBeautyMap.getInstnace().parseBeautyGalleryList(result);
				if (beautyImages != null) {
					beautymapPullModel.setBeautyImageList(beautyImages);
				}
				List<BeautyTagModel> tags = JsonParseForBeautyMap.getInstnace().parseBeautyTagList(result);
				if (tags != null) {
					beautymapPullModel.setTags(tags);
				}
				AppLog.LOG("url", beautymapPullModel.toString());
				// The model is delivered even when both parsers return null, so listeners must
				// accept a model with neither part set.
				if (listener != null) {
					listener.onObject(beautymapPullModel);
				}

			}
		});
	}
}
