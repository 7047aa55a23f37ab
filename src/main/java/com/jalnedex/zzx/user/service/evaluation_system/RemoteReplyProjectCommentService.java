/*
 * Posts a reply to an existing comment. getById sends the comment id as cmtId, the reply text from
 * filters["content"] and the logged-in user's id from AuthUtil to replyComment. It then passes the
 * parsed ReplyCommentInfo to the listener. getList does nothing, and TAG is used only for the log
 * line in the callback.
 */
package com.jalnedex.zzx.user.service.evaluation_system;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.evaluation_system.ReplyCommentInfo;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * 回复评论
 * 
 */

public class RemoteReplyProjectCommentService extends BaseRemoteService {
    private Context context;

    public RemoteReplyProjectCommentService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, int fromIndex, int pageSize, BaseListListener listener) {

    }

    @Override
    public void getById(String id, Map<String, Object> filters, final BaseObjectListener listener) {

        // A null filters map or a missing "content" key sends content as a null value.
        String content = filters == null ? null : (String) filters.get("content");

        Map<String, String> params = new HashMap<String, String>();

        params.put("content", content);
        params.put("cmtId", id);
        // ownerId is read when getById runs, so the reply belongs to the user who is logged in at
        // that moment.
        params.put("ownerId", AuthUtil.getUserId());

        sendPost("https://api.homedeco.example/comments/owner/replyComment", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                // The raw reply text is logged under TAG before it is parsed.
                AppLog.LOG(TAG, "result if " + result);
                ReplyCommentInfo obj = JsonParseForBeautyMap.getInstnace().parseReplyComment(result);
                if (listener != null) {
                    listener.onObject(obj);
                }
            }
        });
    }

    private static final String TAG = "RemoteReplyProjectCommentService";
}
