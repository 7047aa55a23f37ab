/*
 * Loads a user's favorite gallery items by POST and passes the parsed list to onList. The user
 * comes from the params value userId, falling back to AuthUtil's current user; pageNo is echoed
 * back and pageSize is not sent.
 */
package com.jalnedex.zzx.user.service.deco_beautymap;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.CommonUtiles;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteGalleryFavoriteListService extends BaseRemoteService {
    private Context context;

    public RemoteGalleryFavoriteListService(Context context) {
        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> params, final int pageNo, final int pageSize, final BaseListListener listener) {
        HashMap xmap = new HashMap<String, String>();
        String userId = "";
        if (params != null) {
            // A params map without userId yields null here, which the empty check below also
            // replaces.
            userId = (String) params.get("userId");
        }
        // Example: null params or an empty userId send AuthUtil.getUserId(), while userId 42 is
        // sent as is.
        if (CommonUtiles.isEmpty(userId)) {
            userId = AuthUtil.getUserId();
        }
        xmap.put("userId", userId);
        String url = "https://api.gallery-app.example/gallery/getFavoriteGallery";
        sendPost(url, xmap, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                // The parsed list goes straight to the listener, with errors and onFinish
                // forwarded by the wrapper.
                List beautymapImageInfos = JsonParseForBeautyMap.getInstnace().parseFavoriteGalleryList(result);
                if (listener != null) {
                    listener.onList(beautymapImageInfos, pageNo);
                }
            }
        });
    }

    @Override
    public void getById(String name, Map<String, Object> params, BaseObjectListener listener) {
    }
}
