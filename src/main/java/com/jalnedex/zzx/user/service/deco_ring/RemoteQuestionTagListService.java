/*
 * Fetches the list of question tags and reports it to a list listener. getList posts an empty
 * parameter map through the inherited sendPost and parses the response with the
 * JsonParseForBeautyMap singleton. getById has no body.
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

public class RemoteQuestionTagListService extends BaseRemoteService{


    private Context context;

    public RemoteQuestionTagListService(Context context) {

        this.context = context;
    }


    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        // No whereMap, page or size values are sent, so every call makes an identical request;
        // pageNo is only echoed back to the listener.
        Map<String, String> params = new HashMap<String, String>();

        sendPost("https://api.decoapp.example/moment/getQuestionTag", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                List list = JsonParseForBeautyMap.getInstnace().parseQuestionTagList(result);
                if (listener != null) listener.onList(list, pageNo);
            }
        });

    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {


    }
}
