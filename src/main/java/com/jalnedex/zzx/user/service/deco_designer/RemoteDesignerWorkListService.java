/*
 * Fetches one page of a designer's works: getList posts the designer id and paging values to the
 * work list endpoint, and onResult parses the reply with JsonParser and passes the list plus the
 * requested page number to the listener.
 */
package com.jalnedex.zzx.user.service.deco_designer;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteDesignerWorkListService extends BaseRemoteService {
    private Context context;

    public RemoteDesignerWorkListService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getList(Map<String, Object> params, final int pageNo, int pageSize, final BaseListListener listener) {
        Map<String, String> map = new HashMap<>();
        // Only this key is read from params and it must hold a String; with null params an empty
        // id is sent, while a missing key puts null.
        map.put("designerId", params != null ? (String) params.get("designerId") : "");
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNo + "");
        String url = "https://api.home-decor.example/srbuz/designer/getWorkList";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List dataList = JsonParser.getInstnace().getDesignerWorkList(result);
                if (listener != null) {
                    // The list is delivered only when a listener was given; the reply is parsed
                    // either way.
                    listener.onList(dataList, pageNo);
                }
            }
        });
    }


    @Override
    public void getById(String id, Map<String, Object> params, BaseObjectListener listener) {

    }
}
