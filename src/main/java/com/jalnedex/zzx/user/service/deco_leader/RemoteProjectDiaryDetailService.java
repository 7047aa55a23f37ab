/*
 * Loads one diary entry: getById posts the diary id to the diary detail endpoint, and onResult
 * parses the reply into a DiaryInfo handed to the listener's onObject.
 */
package com.jalnedex.zzx.user.service.deco_leader;

import android.content.Context;

import com.jalnedex.zzx.user.model.DiaryInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteProjectDiaryDetailService extends BaseRemoteService {
    /**
     * Set once in the constructor and given to each BaseServiceListener created per request.
     */
    private Context context;

    public RemoteProjectDiaryDetailService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getById(String id, Map<String, Object> params,final BaseObjectListener listener) {
        Map<String, String> map = new HashMap<>();
        // Only the diary id is sent; neither params nor a user id is part of this request.
        map.put("diaryId",id);
        String url = "https://api.home-decor.example/projbuz/project_front/getDiaryDetail";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                DiaryInfo dataInfo=JsonParser.getInstnace().getDiaryDetail(result);
                if (listener != null) {
                    // Nothing is delivered when listener is null; the reply is still parsed first.
                    listener.onObject(dataInfo);
                }
            }
        });
    }

    @Override
    public void getList(Map<String, Object> params, int pageNo, int pageSize, BaseListListener listener) {

    }
}
