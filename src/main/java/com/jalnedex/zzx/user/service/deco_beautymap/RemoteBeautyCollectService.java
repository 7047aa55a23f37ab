/*
 * Sets or cancels a favorite on a gallery picture or album by POST, choosing among four endpoints
 * from the params values type and setOrCancel. It reports only whether the server marked the
 * request a success, as a Boolean passed to onObject.
 */
package com.jalnedex.zzx.user.service.deco_beautymap;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteBeautyCollectService extends BaseRemoteService {

	private Context context;

	public RemoteBeautyCollectService(Context context) {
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
		String setOrCancel = null;
		// type and setOrCancel are cast to String, so any other value type throws
		// ClassCastException.
		if (params != null) {
			type = (String) params.get("type");
			setOrCancel = (String) params.get("setOrCancel");
		}

		if (!CommonUtiles.isEmpty(type) && !CommonUtiles.isEmpty(setOrCancel)) {
			// Only GalleryPicture selects the picture endpoints with a picId field; any other
			// non-empty type is handled as an album and sends albId.
			if (type.equals("GalleryPicture")) {
				// Only the exact text set adds a favorite; any other value, for example cancel,
				// takes the cancel endpoint.
				if (setOrCancel.equals("set")) {
					url = "https://api.gallery-app.example/favorite/setFavoritePic";
				} else {
					url = "https://api.gallery-app.example/favorite/cancelFavoritePic";
				}
				if (!CommonUtiles.isEmpty(id)) {
					xmap.put("picId", id);
				}
			} else {
				if (setOrCancel.equals("set")) {
					url = "https://api.gallery-app.example/favorite/setFavoriteAlbum";
				} else {
					url = "https://api.gallery-app.example/favorite/cancelFavoriteAlbum";
				}
				if (!CommonUtiles.isEmpty(id)) {
					xmap.put("albId", id);
				}
			}
		}

		// The current user id from AuthUtil is added on every path.
		xmap.put("userId", AuthUtil.getUserId());
		sendPost(url, xmap, new BaseServiceListener(context, listener) {
			@Override
			public void onResult(String result) {
				// The listener gets the Boolean from JsonParser.isSuccess instead of parsed data;
				// errors and onFinish reach it through the wrapper.
				Boolean flag = JsonParser.isSuccess(result);
				if (listener != null) {
					listener.onObject(flag);
				}
			}
		});
	}
}
