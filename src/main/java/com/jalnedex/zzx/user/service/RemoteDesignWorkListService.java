/*
 * Searches design works page by page. getList reads format, sort and tags from params, fills in
 * defaults for some of them, posts the search and delivers the parsed list with the requested page
 * number.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteDesignWorkListService extends BaseRemoteService {
    private Context ctx;

    public RemoteDesignWorkListService(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void getList(Map<String, Object> params, final int pageNo, int pageSize,
                        final BaseListListener listener) {
        // The defaults depend on how params is missing. If params is null, all three values stay
        // "" and none of the defaults below apply. If params is present but a key is absent, sort
        // becomes "2", format becomes "mobile" and tags stays null.
        String format = "";
        String sort = "";
        String tags = "";
        if (params != null) {
            format = (String) params.get("format");
            sort = (String) params.get("sort");
            tags = (String) params.get("tags");
        }

        if (sort == null) {
            sort = "2";
        }

        if (format == null) {
            format = "mobile";
        }

        String url = "https://api.homedeco.example/odesign/design/searchWorks";
        HashMap hashMap = new HashMap();
        hashMap.put("format", format);
        hashMap.put("sort", sort);
        hashMap.put("pageSize", pageSize + "");
        // pageNo is sent under fromIndex exactly as given, so pageNo 3 is sent as "3" and is not
        // multiplied by pageSize.
        hashMap.put("fromIndex", pageNo + "");
        hashMap.put("tags", tags);


        sendPost(url, hashMap, new BaseServiceListener(ctx, listener) {

            @Override
            public void onResult(String result) {

                // Parses with the JsonParser singleton, where the material services use
                // JsonParserForMaterial.
                List list = JsonParser.getInstnace()
                        .getDesignWorkList(result);
                if(null != listener){
                    listener.onList(list,pageNo);
                }


            }
        });


    }

    @Override
    public void getById(String id, Map<String, Object> params,
                        BaseObjectListener listener) {


    }
}
