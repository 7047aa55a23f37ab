/*
 * Looks up a post by a single index id and reports it as a MyPostInfo. getById sends the id under
 * the key "indexId" through the inherited sendPost and logs the raw response. It then parses the
 * response with the JsonParseForBeautyMap detail-id-and-type parser and passes the result to the
 * object listener. whereMap is ignored, and getList has no body.
 */
package com.jalnedex.zzx.user.service.deco_ring;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

public class RemoteGetDetailIdandTypeService extends BaseRemoteService {

    private Context context;
    public RemoteGetDetailIdandTypeService(Context context) {this.context = context;}

    @Override
    public void getList(Map<String, Object> whereMap, int pageNo, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        String indexId = null;

        // indexId is simply the id argument, so it is null whenever the caller passes null.
        indexId = id;

        params.put("indexId", indexId);

        sendPost("https://api.decoapp.example/moment/getSimplePost", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                AppLog.LOG("result", "result======" + result);

                MyPostInfo data = JsonParseForBeautyMap.getInstnace().parseDetailIdandType(result);
                if (listener != null) listener.onObject(data);
            }
        });
    }
}
