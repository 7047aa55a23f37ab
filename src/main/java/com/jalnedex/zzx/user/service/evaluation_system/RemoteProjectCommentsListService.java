/*
 * Lists the comments on one project. getList posts prjId with the paging values to
 * projectComments. It hands the parsed rows, together with the original fromIndex, to the
 * listener. getById does nothing.
 */
package com.jalnedex.zzx.user.service.evaluation_system;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看意见列表
 */
public class RemoteProjectCommentsListService extends BaseRemoteService {
    private Context context;

    public RemoteProjectCommentsListService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, final int fromIndex, int pageSize, final BaseListListener listener) {
       //prjId=&pageSize=&fromIndex=

        String prjId = filters == null ? "" : (String) filters.get("prjId");
        // prjId is "" when filters is null, but a non-null filters map without "prjId" gives null.
        // Either value goes into params as it is.
        Map<String, String> params = new HashMap<String, String>();
        params.put("prjId", prjId);
        params.put("pageSize", pageSize + "");
        params.put("fromIndex", fromIndex + "");
        sendPost("https://api.homedeco.example/comments/owner/projectComments", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                // The reply is parsed by parseEvaluateLeaderListInfo, and the result is passed on
                // as an unchecked List<?>.
                List<?> list = JsonParseForBeautyMap.getInstnace().parseEvaluateLeaderListInfo(result);
                if (listener != null) {

                    listener.onList(list,fromIndex);
                }
            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> filters, BaseObjectListener listener) {

    }
}
