/*
 * Sends a create-moment request for the logged-in user. getById ignores its id argument and reads
 * the title, content, type, cover and tag string from whereMap. It adds the user's id and name
 * from AuthUtil, sends the map through the inherited sendPost and passes the parsed BaseStatus to
 * the object listener. getList has no body.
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

public class RemoteCreateMomentService extends BaseRemoteService {

    private Context context;

    public RemoteCreateMomentService(Context context) {this.context = context;}

    @Override
    public void getList(Map<String, Object> whereMap, int pageNo, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

        Map<String, String> params = new HashMap<String, String>();
        String tagStr = null;
        String content = null;
        String title = null;
        String cover = null;
        String type = null;

        // Each field stays null when whereMap is null or lacks the key. HashMap accepts those
        // nulls, so all seven keys are always put into params.
        if (whereMap != null) {
            title = (String)whereMap.get("title");
            content = (String) whereMap.get("content");
            type = (String)whereMap.get("type");
            cover = (String)whereMap.get("cover");
            tagStr = (String) whereMap.get("tagStr");
        }

        params.put("ownerId", AuthUtil.getUserId());
        params.put("ownerName", AuthUtil.getUserName());
        params.put("type", type);
        params.put("tagStr", tagStr);
        params.put("content", content);
        params.put("title", title);
        params.put("cover", cover);

        sendPost("https://api.decoapp.example/moment/createMoment", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                // The response is read by the same status parser that the comment-creation and
                // delete services use.
                BaseStatus data = JsonParseForBeautyMap.getInstnace().parseDecoRingCreateStatus(result);
                if (listener != null) listener.onObject(data);
            }
        });
    }
}
