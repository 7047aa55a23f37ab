/*
 * Queries decoration companies page by page, filtered by type and name, and loads the detail of a
 * single company by id. Both methods post a string parameter map through the inherited sendPost.
 * In the anonymous BaseServiceListener callback, the JsonParseForBeautyMap singleton turns the
 * response text into model objects before they reach the caller's listener. The list call echoes
 * back its requested page number, and the detail call reports one DecoCompanyDetailInfo.
 */
package com.jalnedex.zzx.user.service.deco_package;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_package.DecoCompanyDetailInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteDecoCompanyListDetailService extends BaseRemoteService {

    private Context context;

    public RemoteDecoCompanyListDetailService(Context context) {this.context = context;}


    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        Map<String, String> params = new HashMap<String, String>();

        // Both filters stay empty strings when whereMap is null; a missing key in a non-null map
        // gives null instead, and HashMap stores that null value.
        String qType = "";
        String name = "";

        if(whereMap != null){

            qType = (String)whereMap.get("qType");
            name = (String)whereMap.get("name");
        }

        params.put("qType", qType);

        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNo + "");

        params.put("name", name);

            sendPost("https://api.decoapp.example/srbuz/servicer_front/pageList/company", params, new BaseServiceListener(context, listener) {
                @Override
                public void onResult(String result) {

                    List list = JsonParseForBeautyMap.getInstnace().parseDecoCompanyList(result);
                    // pageNo and listener are final so the anonymous callback can read them. The
                    // listener receives the page number it asked for, not one read from the
                    // response.
                    if(listener != null) listener.onList(list, pageNo);
                }
            });
    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        // Only the id is sent; whereMap is not read by this method.
        params.put("id", id);

        sendPost("https://api.decoapp.example/srbuz/servicer_front/detail/company", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult (String result){

                DecoCompanyDetailInfo detailInfo = JsonParseForBeautyMap.getInstnace().parseDecoCompanyDetailInfo(result);
                if(listener != null) listener.onObject(detailInfo);
            }
        });
    }
}
