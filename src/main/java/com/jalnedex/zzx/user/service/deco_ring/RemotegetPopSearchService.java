/*
 * Fetches the popular-search list. getList posts an empty parameter map to the getPopSearch
 * endpoint and passes the parsed list to the listener. filters and pageSize are ignored, so every
 * call asks for the same data. Only fromIndex is carried through, and it is handed back with the
 * result.
 */
package com.jalnedex.zzx.user.service.deco_ring;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemotegetPopSearchService extends BaseRemoteService {
    private Context context;

    public RemotegetPopSearchService(Context context) {
        this.context = context;

    }

    @Override
    public void getList(Map<String, Object> filters, final int fromIndex, int pageSize, final BaseListListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        sendPost("https://api.homedeco.example/moment/getPopSearch", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List<?> list = JsonParseForBeautyMap.getInstnace().getPopSearchList(result);
                if (listener != null) {
                    // The caller's fromIndex is returned unchanged. When listener is null, the
                    // parsed list is thrown away.
                    listener.onList(list, fromIndex);
                }
            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> filters, BaseObjectListener listener) {

    }
}
