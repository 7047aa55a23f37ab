/*
 * Loads the comment configuration for one comment. getById sends the id as cmtId to the
 * commentConf endpoint and returns the parsed CommentConfInfo through the listener. filters is
 * ignored, and getList sends nothing.
 */
package com.jalnedex.zzx.user.service.evaluation_system;

import android.content.Context;

import com.jalnedex.zzx.user.model.evaluation_system.CommentConfInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 查看装修意见配置接口 
 */
public class RemoteGetCommentConfService extends BaseRemoteService {
    private Context context;

    public RemoteGetCommentConfService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, int fromIndex, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> filters, final BaseObjectListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // The id is sent exactly as given, so a null id becomes a null cmtId value.
        params.put("cmtId", id);
        sendPost("https://api.homedeco.example/comments/owner/commentConf", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                CommentConfInfo obj = JsonParseForBeautyMap.getInstnace().parseProjectCommentConfInfo(result);
                if (listener != null) {
                    // The listener gets whatever parseProjectCommentConfInfo returns for the raw
                    // reply. When listener is null, nothing is delivered.
                    listener.onObject(obj);
                }
            }
        });
    }
}
