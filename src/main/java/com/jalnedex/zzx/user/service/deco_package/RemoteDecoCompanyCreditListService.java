/*
 * Fetches one page of company credit records for a given role and party and passes the parsed list
 * to a list listener. getList builds a string parameter map and posts it through the inherited
 * sendPost. The anonymous BaseServiceListener callback parses the response text with the
 * JsonParseForBeautyMap singleton and reports the list together with the page number it was given.
 * getById has no body.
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

public class RemoteDecoCompanyCreditListService  extends BaseRemoteService {


    private Context context;

    public RemoteDecoCompanyCreditListService(Context context) {this.context = context;}


    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        Map<String, String> params = new HashMap<String, String>();

        // Empty strings are sent only when whereMap is null; a non-null map without a "role" or
        // "partyId" key yields null here instead, because Map.get returns null for absent keys.
        String role = "";
        String partyId = "";

        if(whereMap != null){

            role = (String)whereMap.get("role");
            partyId = (String)whereMap.get("partyId");

        }

        params.put("role", role);
        params.put("partyId", partyId);

        params.put("pageSize", pageSize + "");
        // The page number goes out under "pageNum" as decimal text, so pageNo 3 becomes "3".
        params.put("pageNum", pageNo + "");

        sendPost("https://api.decoapp.example/creditbuz/credit_front/pageList", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                List list = JsonParseForBeautyMap.getInstnace().parseDecoCompanyCreditList(result);
                if(listener != null) listener.onList(list, pageNo);
            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

    }


}
