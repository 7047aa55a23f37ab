/*
 * Asks the server for the current Android app version and gives the parsed VersionInfo to the
 * caller's object listener. getById posts an empty parameter map to a fixed URL, and the
 * BaseServiceListener callback parses the reply with the static JsonParser.getVersion.
 */
package com.jalnedex.zzx.user.service;

import android.content.Context;

import com.jalnedex.zzx.user.model.VersionInfo;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新App接口
 */
public class RemoteUpdateAppService extends BaseRemoteService {

    private Context context;
    public RemoteUpdateAppService(Context context){
        this.context = context;
    }

    @Override
    public void getById(String id, Map<String, Object> otherParams, BaseObjectListener listener) {

        // Held in a final local so the anonymous callback can reach it.
        final BaseObjectListener objectListener = listener;

        String url = "https://api.homeservice.example/version/user/android/";

        // No parameters are sent, so the id and otherParams arguments have no effect on the
        // request.
        HashMap<String, String> params = new HashMap<>();

        sendPost(url, params, new BaseServiceListener(context, objectListener) {

            @Override
            public void onResult(String json) {

                VersionInfo versionInfo = JsonParser.getVersion(json);

                // A null listener is tolerated, and in that case the parsed VersionInfo is
                // discarded.
                if (objectListener != null) {
                    objectListener.onObject(versionInfo);
                }
            }
        });
    }

    @Override
    public void getList(Map<String, Object> stringObjectMap, int page, int pageCount, BaseListListener listener) {

    }
}
