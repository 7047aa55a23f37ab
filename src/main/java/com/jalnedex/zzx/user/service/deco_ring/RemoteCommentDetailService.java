/*
 * Fetches the replies attached to one comment, either as a list page or as a single detail object.
 * Both methods post a related-comments request through the inherited sendPost, with the current
 * user's id from AuthUtil as "ownerId". They differ only in how the paging values are set and
 * which JsonParseForBeautyMap parser reads the response: getList yields a List for onList, and
 * getById yields a CommentDetailInfo for onObject.
 */
package com.jalnedex.zzx.user.service.deco_ring;

import android.content.Context;

import com.jalnedex.zzx.user.model.deco_ring.CommentDetailInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteCommentDetailService extends BaseRemoteService{

    private Context context;

    public RemoteCommentDetailService(Context context) {this.context = context;}


    //返回CommentDetailList
    @Override
    public void getList(Map<String, Object> whereMap, final int pageNo, int pageSize, final BaseListListener listener) {

        Map<String, String> params = new HashMap<String, String>();

        String userid = "";
        // The comment id comes from whereMap's "id" entry and stays null when whereMap is null or
        // lacks that key.
        String id = null;

        if (whereMap != null) {
           id = (String) whereMap.get("id");
        }

        userid = AuthUtil.getUserId();

        params.put("ownerId", userid);
        params.put("id", id);
        params.put("fromIndex", pageNo + "");
        params.put("pageSize", pageSize + "");

        sendPost("https://api.decoapp.example/moment/getRelatedComments", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                List list = JsonParseForBeautyMap.getInstnace().parseInnerComment(result);
                if (listener != null) listener.onList(list, pageNo);
            }
        });

    }


    //返回CommentDetailInfo
    @Override
    public void getById(String id, Map<String, Object> whereMap, final BaseObjectListener listener) {

        Map<String, String> params = new HashMap<String, String>();

        String userid = "";
        // The start index defaults to 0 and is replaced by whereMap's "fromIndex" entry. That
        // entry must be an Integer, because it is cast and then unboxed to int.
        int fromIndex = 0;

        if (whereMap != null) {
            fromIndex = (Integer) whereMap.get("fromIndex");
        }

        userid = AuthUtil.getUserId();

        params.put("ownerId", userid);
        params.put("id", id);
        params.put("fromIndex", fromIndex + "");
        // The detail call always asks for a page size of "10", whatever the caller wants.
        params.put("pageSize", "10");

        sendPost("https://api.decoapp.example/moment/getRelatedComments", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                CommentDetailInfo data = JsonParseForBeautyMap.getInstnace().parseCommentDetail(result);
                if (listener != null) listener.onObject(data);
            }
        });

    }
}
