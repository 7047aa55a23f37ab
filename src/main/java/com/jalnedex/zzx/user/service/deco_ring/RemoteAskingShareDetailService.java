/*
 * Reads a question or share post and its comments for the logged-in user. getList requests a page
 * of comments on the post named in whereMap, and getById requests the post itself. Both add the
 * current user id from AuthUtil as "ownerId", post the map through the inherited sendPost and
 * parse the response text with the JsonParseForBeautyMap singleton. The list call reports the
 * comments with the page number it was given; the detail call reports a MyPostInfo.
 */
package com.jalnedex.zzx.user.service.deco_ring;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.deco_ring.MyPostInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteAskingShareDetailService extends BaseRemoteService {

    private Context context;
    public RemoteAskingShareDetailService(Context context) {this.context = context;}


    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        Map<String, String> params = new HashMap<String, String>();

        String userid = "";
        // id and type stay null when whereMap is null or lacks those keys, and they are then
        // stored as null values, which HashMap accepts.
        String id = null;
        String type = null;

        if (whereMap != null) {

            id = (String)whereMap.get("id");
            type = (String)whereMap.get("type");
        }

            // The user id is read on every call regardless of whereMap, so the empty-string
            // initial value above is always overwritten.
            userid = AuthUtil.getUserId();

        params.put("ownerId", userid);
        params.put("type", type);
        params.put("id", id);
        // Paging uses the key "fromIndex" rather than "pageNum", so pageNo 2 goes out as "2".
        params.put("fromIndex", pageNo + "");
        params.put("pageSize", pageSize + "");

        //评论列表
        sendPost("https://api.decoapp.example/moment/getComments", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                List list = JsonParseForBeautyMap.getInstnace().parseCommentList(result);
                if (listener != null) listener.onList(list, pageNo);
            }
        });
    }


    /*求分享详情*/
    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener){

        Map<String, String> params = new HashMap<String, String>();

        String userid = "";
        String type = null;

        if (whereMap != null) {

            type = (String)whereMap.get("type");
        }

            userid = AuthUtil.getUserId();

        params.put("ownerId", userid);
        params.put("type", type);
        params.put("id", id);

        //问答分享详情
        sendPost("https://api.decoapp.example/moment/getPost", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                // The raw response is logged before it is parsed.
                AppLog.LOG("result", "result======" + result);

                MyPostInfo  data = JsonParseForBeautyMap.getInstnace().parseAskingShareDetail(result);
                if (listener != null) listener.onObject(data);
            }
        });
    }
}
