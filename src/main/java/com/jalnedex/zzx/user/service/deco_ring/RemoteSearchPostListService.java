/*
 * Searches posts by keyword. getList reads "keyword" from the filters map and posts it with the
 * paging values to the searchPosts endpoint. The parsed list then goes back through the listener.
 * Only getList sends a request, and each BaseServiceListener it creates gets the Context that was
 * passed to the constructor.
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

/**
 * 搜索
 */
public class RemoteSearchPostListService extends BaseRemoteService {
    private Context context;

    public RemoteSearchPostListService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, final int fromIndex, int pageSize, final BaseListListener listener) {
    	// When filters is null or has no "keyword" entry, keyword is null, and HashMap keeps it as
    	// a null value under "keyword".
    	String keyword = filters == null? null : (String) filters.get("keyword");
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("fromIndex", fromIndex + "");
        params.put("pageSize", pageSize + "");
        sendPost("https://api.homedeco.example/moment/searchPosts", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List<?> list = JsonParseForBeautyMap.getInstnace().parseMyPostList(result);
                if (listener != null) {
                    // onList gets the fromIndex that was sent, unchanged: 20 goes out as "20" and
                    // comes back as 20, so the list can be matched to the request that produced
                    // it.
                    listener.onList(list, fromIndex);
                }
            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> filters, BaseObjectListener listener) {

    }
}
