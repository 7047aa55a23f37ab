/*
 * Fetches a page of posts: either the logged-in user's own posts or the general post list,
 * depending on whereMap's "from" entry. Both branches post through the inherited sendPost and
 * parse the response with the same JsonParseForBeautyMap list parser. Either way, the list is
 * reported with the page number that was passed in.
 */
package com.jalnedex.zzx.user.service.deco_ring;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteMyPostListService extends BaseRemoteService {


    private Context context;

    public RemoteMyPostListService(Context context) {this.context = context;}


    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        Map<String, String> params = new HashMap<String, String>();

        String userid = "";
        String type = null;
        String url = "";

        // Callers must pass a whereMap with a "from" entry, because the branch test below reads it
        // directly without first checking whereMap.
        if (whereMap != null  && !whereMap.get("from").equals("main")) {
            type = (String) whereMap.get("type");
        }

        // "main" sends only paging values to the general list. Any other "from" value selects the
        // own-posts request, which carries ownerId and type.
        if (!whereMap.get("from").equals("main")) {
            userid = AuthUtil.getUserId();

            params.put("ownerId", userid);
            params.put("type", type);
            url = "https://api.decoapp.example/moment/getMyPosts";

        }else{

            url = "https://api.decoapp.example/moment/getPostList";

        }

        // Both branches page with "fromIndex" and "pageSize", sent as decimal text, so 0 and 20
        // become "0" and "20".
        params.put("fromIndex", pageNo + "");
        params.put("pageSize", pageSize + "");

            sendPost(url, params, new BaseServiceListener(context, listener) {
                @Override
                public void onResult(String result) {

                    List list = JsonParseForBeautyMap.getInstnace().parseMyPostList(result);
                    if (listener != null) listener.onList(list, pageNo);
                }
            });
    }

    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {


    }
}
