/*
 * Fetches the detail of one comment. getById posts the id as cmtId to commentDetail and passes the
 * parsed ProjectCommentInfo to the listener. filters is ignored, and getList sends no request.
 */
package com.jalnedex.zzx.user.service.evaluation_system;

import android.content.Context;

import com.jalnedex.zzx.user.model.evaluation_system.ProjectCommentInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看评论接口 
 */
public class RemoteProjectCommentDetailService extends BaseRemoteService {
    private Context context;

    public RemoteProjectCommentDetailService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, int fromIndex, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> filters, final BaseObjectListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // cmtId is the only parameter. Unlike the commit and reply services, no user id is added.
        params.put("cmtId", id);
        sendPost("https://api.homedeco.example/comments/owner/commentDetail", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                ProjectCommentInfo obj = JsonParseForBeautyMap.getInstnace().parseProjectCommentInfo(result);
                if (listener != null) {
                    // When listener is null, the parsed object is dropped after the result
                    // arrives.
                    listener.onObject(obj);
                }
            }
        });
    }
}
