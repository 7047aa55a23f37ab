/*
 * Creates a comment on behalf of the logged-in user. getById takes the target id as its id
 * argument and the comment fields from whereMap, and adds the current user's id and name from
 * AuthUtil. It posts everything through the inherited sendPost and reports the BaseStatus parsed
 * by JsonParseForBeautyMap to the object listener. getList has no body.
 */
package com.jalnedex.zzx.user.service.deco_ring;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

public class RemoteCreateCommentService extends BaseRemoteService {

    private Context context;

    public RemoteCreateCommentService(Context context) {this.context = context;}

    @Override
    public void getList(Map<String, Object> whereMap, int pageNo, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        // Each field starts as null and stays null when whereMap is null or lacks the key. Each
        // value present must be a String, or the cast throws ClassCastException.
        String content = null;
        String type = null;
        String crtTime = null;
        String postOwnerId = null;

        if (whereMap != null) {

            content = (String) whereMap.get("content");
            type = (String) whereMap.get("type");
            crtTime = (String) whereMap.get("crtTime");
            postOwnerId = (String) whereMap.get("postOwnerId");
        }

        params.put("type", type);
        params.put("content", content);
        params.put("postOwnerId", postOwnerId);
        // The id argument is sent as "objId", while "postOwnerId" is taken from whereMap, so the
        // two may refer to different things.
        params.put("objId", id);
        params.put("ownerId", AuthUtil.getUserId());
        params.put("ownerName", AuthUtil.getUserName());
        params.put("crtTime", crtTime);

        sendPost("https://api.decoapp.example/moment/createComment", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                BaseStatus data = JsonParseForBeautyMap.getInstnace().parseDecoRingCreateStatus(result);
                if (listener != null) listener.onObject(data);
            }
        });
    }
}
