/*
 * Posts a new comment as the logged-in user. getById takes the text from filters["comment"] and
 * adds the user id from AuthUtil. It sends both to the commitComment endpoint and returns the
 * parsed BaseStatus through the listener. The id argument is not sent, and getList does nothing.
 */
package com.jalnedex.zzx.user.service.evaluation_system;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.deco_ring.BaseStatus;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表评论
 */
public class RemoteCommitProjectCommentService extends BaseRemoteService {
    private Context context;

    public RemoteCommitProjectCommentService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, int fromIndex, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> filters, final BaseObjectListener listener) {
        // A null filters map or a missing "comment" key sends comment as a null value.
        String comment = filters == null ? null : (String) filters.get("comment");
        Map<String, String> params = new HashMap<String, String>();
        // The owner id is read from AuthUtil when getById runs. The comment is therefore
        // attributed to whoever is logged in at that moment.
        params.put("ownerId", AuthUtil.getUserId());
        params.put("comment", comment);

        sendPost("https://api.homedeco.example/comments/owner/commitComment", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                AppLog.LOG("result", "result==========" + result);
                // The raw reply is logged, then read with the deco-ring create-status parser, and
                // the listener receives that BaseStatus.
                BaseStatus status = JsonParseForBeautyMap.getInstnace().parseDecoRingCreateStatus(result);
                if (listener != null) {
                    listener.onObject(status);
                }
            }
        });
    }
}
