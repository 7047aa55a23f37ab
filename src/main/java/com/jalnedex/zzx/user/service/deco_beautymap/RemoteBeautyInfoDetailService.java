/*
 * Loads the detail record of one gallery picture or album by POST and hands the parsed
 * BeautymapDetailInfo to onObject. The params value type chooses picture or album, and
 * isFromBanner picks between a standalone info endpoint and an in-context one. tagStr and the
 * current user id are sent along with the id.
 */
package com.jalnedex.zzx.user.service.deco_beautymap;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.deco_beautymap.BeautymapDetailInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

public class RemoteBeautyInfoDetailService extends BaseRemoteService {
	private Context context;

	public RemoteBeautyInfoDetailService(Context context) {
		this.context = context;
	}

	@Override
	public void getList(Map<String, Object> params, int pageNo, int pageSize, BaseListListener listener) {

	}

	@Override
	public void getById(String id, Map<String, Object> params, BaseObjectListener listener) {
		HashMap xmap = new HashMap<String, String>();
		String url = null;
		String type = null;
		boolean isFromBanner = false;
		String tagStr = null;
		if (params != null) {
			type = (String) params.get("type");
			tagStr = (String) params.get("tagStr");
			// A missing isFromBanner counts as false, making the in-context endpoint the default;
			// a non-Boolean value throws ClassCastException.
			Boolean bolean = (Boolean) params.get("isFromBanner");
			isFromBanner = bolean != null && bolean.booleanValue();
		}
		if (!CommonUtiles.isEmpty(type)) {
			if (type.equals("GalleryPicture")) {
				url = isFromBanner ? "https://api.gallery-app.example/gallery/getPictureInfo"
						: "https://api.gallery-app.example/gallery/getPictureInContext";
			} else if (type.equals("GalleryAlbum")) {
				url = isFromBanner ? "https://api.gallery-app.example/gallery/getAlbumInfo"
						: "https://api.gallery-app.example/gallery/getAlbumInContext";
			}
		}
		xmap.put("id", id);
		// tagStr is null when params lacks it and is put into the map as is.
		xmap.put("tagStr", tagStr);
		xmap.put("userId", AuthUtil.getUserId());
		sendPost(url, xmap, new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String result) {
				AppLog.LOG("url", "result==========" + result);
				// Parsing runs in onResult on the handler's thread, and the listener receives
				// whatever the parser returns for this result.
				BeautymapDetailInfo detailInfo = JsonParseForBeautyMap.getInstnace().parseBeautymapDetailInfo(result);
				if (listener != null) {
					listener.onObject(detailInfo);
				}
			}
		});
	}
}
