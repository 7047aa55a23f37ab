/*
 * Fetches one page of comments on a designer: getList packs the designer id, a fixed party type
 * and paging values into a string map, sendPost posts it, and onResult parses the reply into a
 * list handed to the caller's listener with the requested page number.
 */
package com.jalnedex.zzx.user.service.deco_designer;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteDesignerCommentListService extends BaseRemoteService {
    /**
     * Set once in the constructor and passed to each BaseServiceListener this service creates.
     */
    private Context context;

    public RemoteDesignerCommentListService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getList(Map<String, Object> params, final int pageNo, int pageSize, final BaseListListener listener) {
        Map<String, String> map = new HashMap<>();
        // The designerId value must be a String or the cast fails; null params send an empty id,
        // but a missing key puts null.
        map.put("servicerId", params != null ? (String) params.get("designerId") : "");
        map.put("partyType", "designer");
        map.put("pageSize", pageSize + "");
        // Numbers are sent as text, so page 3 goes over as "3"; pageNo is final so the anonymous
        // callback can capture it.
        map.put("pageNum", pageNo + "");
        String url = "https://api.home-decor.example/comments/comment/getServicerComments";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List dataList = JsonParser.getInstnace().getDesignerCommentList(result);
                if (listener != null) {
                    listener.onList(dataList, pageNo);
                }
            }
        });
    }


    @Override
    public void getById(String id, Map<String, Object> params, BaseObjectListener listener) {

    }
}
