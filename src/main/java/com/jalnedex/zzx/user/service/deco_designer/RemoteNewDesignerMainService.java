/*
 * Loads one designer's detail record: getById posts the designer id together with the user id from
 * AuthUtil, and onResult parses the reply into a NewDesignerDetailInfo passed to the listener's
 * onObject.
 */
package com.jalnedex.zzx.user.service.deco_designer;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_designer.NewDesignerDetailInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class RemoteNewDesignerMainService extends BaseRemoteService {
    private Context context;

    public RemoteNewDesignerMainService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getList(Map<String, Object> params, int pageNo, int pageSize, BaseListListener listener) {
    }

    @Override
    public void getById(String id, Map<String, Object> params, final BaseObjectListener listener) {
        Map<String, String> map = new HashMap<>();
        // The id is put as given; this method does not read params.
        map.put("designerId",id);
        // The user id is read from AuthUtil each time a request is built, not stored in this
        // service.
        map.put("userId",AuthUtil.getUserId());
        String url = "https://api.home-decor.example/srbuz/designer/detail";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                NewDesignerDetailInfo info=JsonParser.getInstnace().getNewDesignerDetail(result);
                if (listener != null) {
                    // onObject receives whatever getNewDesignerDetail returns; nothing is
                    // delivered when listener is null.
                    listener.onObject(info);
                }
            }

        });

    }

}
