/*
 * Fetches one page of decoration packages and passes the parsed list with its page number to a
 * list listener. getList sends only paging values through the inherited sendPost, and the callback
 * parses the response with the JsonParseForBeautyMap singleton. getById has no body.
 */
package com.jalnedex.zzx.user.service.deco_package;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteDecoPackageListService extends BaseRemoteService {


    private Context context;

    public RemoteDecoPackageListService(Context context) {this.context = context;}


    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        // No filters are read from whereMap. The request carries only pageSize and pageNum as
        // decimal text, so 10 and 1 become "10" and "1".
        Map<String, String> params = new HashMap<String, String>();

        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNo + "");

        sendPost("https://api.decoapp.example/srbuz/product_front/pageList/package", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                List list = JsonParseForBeautyMap.getInstnace().parseDecoPackageList(result);
                if(listener != null) listener.onList(list, pageNo);
            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

    }


}
