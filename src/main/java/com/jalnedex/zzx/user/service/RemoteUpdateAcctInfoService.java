/*
 * Posts a uid and a new name to the account update endpoint and gives the parsed BaseStatus to the
 * caller's object listener. getById takes the name from the extra-parameter map, sendPost sends
 * both values, and the callback parses the reply with JsonParseForBeautyMap.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

public class RemoteUpdateAcctInfoService extends BaseRemoteService {

    private Context context;

    public RemoteUpdateAcctInfoService (Context context) {
        this.context = context;
    }
    @Override
    public void getById(String uid, Map<String, Object> stringObjectMap, BaseObjectListener listener) {
        final BaseObjectListener listener1 = listener;
        String url = "https://api.homeservice.example/account/updateAcctInfo";

        String name = null;
        // With a null map, or a map without a "name" key, name stays null and is still put into
        // params, because HashMap accepts null values.
        if (stringObjectMap != null) {
            // The value must be a String or null, because any other type throws ClassCastException
            // here.
            name = (String)(stringObjectMap.get("name"));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("name", name);
        sendPost(url, params, new BaseServiceListener(context, listener) {

            @Override
            public void onResult(String json) {

                BaseStatus baseStatus = JsonParseForBeautyMap.getInstnace().parseDecoRingCreateStatus(json);

                // Without a listener, the status is parsed but not delivered.
                if (listener1!= null) {
                    listener1.onObject(baseStatus);
                }
            }
        });
    }

    @Override
    public void getList(Map<String, Object> stringObjectMap, int page, int pageCount, BaseListListener listener) {

    }
}
