/*
 * Requests deletion of a moment by id and type and reports the parsed status. getById sends the id
 * argument and whereMap's "type" entry through the inherited sendPost. The callback turns the
 * response into a BaseStatus with the JsonParseForBeautyMap singleton and passes it to the object
 * listener. getList has no body.
 */
package com.jalnedex.zzx.user.service.deco_ring;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

public class RemoteDeleteMomentService extends BaseRemoteService {

    private  Context context;

    public RemoteDeleteMomentService(Context context) {this.context = context;}

    @Override
    public void getList(Map<String, Object> whereMap, int pageNo, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        String type = null;

        if (whereMap != null) {
            type = (String)whereMap.get("type");
        }

        // No user id is added here, unlike the create services. Only id and type are sent, and
        // type is null when whereMap is null or lacks it.
        params.put("id", id);
        params.put("type", type);

        sendPost("https://api.decoapp.example/moment/deleteMoment", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                BaseStatus data = JsonParseForBeautyMap.getInstnace().parseDecoRingCreateStatus(result);
                if (listener != null) listener.onObject(data);
            }
        });

    }
}
