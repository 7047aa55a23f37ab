/*
 * Loads one leader's detail record: getById posts the leader id and the user id from AuthUtil to
 * the leader detail endpoint, and onResult parses the reply into a NewLeaderDetailInfo delivered
 * through onObject.
 */
package com.jalnedex.zzx.user.service.deco_leader;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_leader.NewLeaderDetailInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteNewLeaderDetailService extends BaseRemoteService {
    private Context context;

    public RemoteNewLeaderDetailService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getList(Map<String, Object> params, int pageNo, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> params, final BaseObjectListener listener) {
        Map<String, String> map = new HashMap<>();
        // The id argument is sent as given; this method ignores params.
        map.put("leaderId", id);
        // The user id is looked up each time a request is built.
        map.put("userId", AuthUtil.getUserId());
        String url = "https://api.home-decor.example/srbuz/leader/detail";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                NewLeaderDetailInfo config = JsonParser.getInstnace().getNewLeaderDetail(result);
                if (listener != null) {
                    // Delivery is skipped when listener is null, though the reply is still parsed.
                    listener.onObject(config);
                }
            }
        });
    }
}
