/*
 * Fetches one project's detail by posting its id to a fixed endpoint, then hands the parsed
 * ShigongProjectInfo to the caller's object listener. getById builds the parameters and calls
 * sendPost, and the anonymous BaseServiceListener's onResult parses the reply JSON.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.ShigongProjectInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteShigongProjectDetailService extends BaseRemoteService{

    private Context context;
    public RemoteShigongProjectDetailService(Context context){
        this.context = context;
    }

    @Override
    public void getById(String id, Map<String, Object> otherParams, BaseObjectListener listener) {

        // Held in a final local so the anonymous onResult below can use it.
        final BaseObjectListener objectListener = listener;

        String url = "https://api.homeservice.example/projbuz/project_front/detail";

        HashMap<String, String> params = new HashMap<>();
        // The id is sent unchanged under the key projId, and otherParams is never read.
        params.put("projId", id);

        sendPost(url, params, new BaseServiceListener(context, objectListener) {

            @Override
            public void onResult(String json) {

                ShigongProjectInfo shigongProjectInfo = JsonParser.getInstnace().getShigongProjectDetail(json);

                // A null listener is allowed, and in that case the parsed ShigongProjectInfo is
                // simply dropped.
                if (objectListener != null) {
                    objectListener.onObject(shigongProjectInfo);
                }
            }
        });
    }

    @Override
    public void getList(Map<String, Object> stringObjectMap, int page, int pageCount, BaseListListener listener) {

    }
}
