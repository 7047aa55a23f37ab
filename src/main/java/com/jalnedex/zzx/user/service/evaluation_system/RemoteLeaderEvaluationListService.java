/*
 * Reads a leader's comments from the getLeaderComments endpoint in two modes, chosen by the
 * overView flag. getList sends overView=false with leaderId, a keyword, a level filter and paging,
 * and returns the parsed comment rows. getById sends overView with the leader id and returns one
 * EvaluationType holding the rating overview. Both methods use the same endpoint, the same Context
 * and the JsonParseForBeautyMap parsers.
 */
package com.jalnedex.zzx.user.service.evaluation_system;

import android.content.Context;

import com.jalnedex.zzx.user.AppLog;
import com.jalnedex.zzx.user.model.evaluation_system.EvaluationType;
import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParseForBeautyMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首席监理评论列表
 */
public class RemoteLeaderEvaluationListService extends BaseRemoteService {
    private Context context;

    public RemoteLeaderEvaluationListService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, final int fromIndex, int pageSize, final BaseListListener listener) {
        Map<String, String> params = new HashMap<String, String>();
        // These defaults are empty strings, so a null filters map or a missing key or cmtLevel
        // sends "" rather than null. leaderId alone is copied without a null check, so it is null
        // when filters has no "leaderId".
        String leaderId = "";
        String key = "";
        String cmtLevel = "";
        if (filters != null) {
            leaderId = (String) filters.get("leaderId");

            if (filters.get("key") != null) key = (String) filters.get("key");

            if (filters.get("cmtLevel") != null) cmtLevel = (String) filters.get("cmtLevel");
        }
        params.put("leaderId", leaderId);
        params.put("pageSize", pageSize + "");
        // The fromIndex argument is sent under the name pageNum. For example, fromIndex 2 with
        // pageSize 10 sends pageNum=2 and pageSize=10.
        params.put("pageNum", fromIndex + "");
        params.put("overView", false + "");
        params.put("key", key);
        params.put("cmtLevel", cmtLevel);

        sendPost("https://api.homedeco.example/comments/comment/getLeaderComments", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {

                List<?> list = JsonParseForBeautyMap.getInstnace().parseLeaderEvaluationList(result);

                if (listener != null) {
                    listener.onList(list, fromIndex);
                }
            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> filters, final BaseObjectListener listener) {
        Map<String, String> params = new HashMap<String, String>();

        boolean overView = false;

        if (filters != null) {
            // When filters is non-null, it must map "overView" to a Boolean, because unboxing a
            // missing value throws NullPointerException. With null filters the flag stays false.
            overView = (boolean) filters.get("overView");
        }

        params.put("leaderId", id);
        params.put("overView", overView + "");
        sendPost("https://api.homedeco.example/comments/comment/getLeaderComments", params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                AppLog.LOG("result", "result==========" + result);
                if (listener != null) {
                    
                    /**
                     * 评价等级概览
                     */
                    EvaluationType evaluationType = JsonParseForBeautyMap.parseEvaluationType(result);

                    listener.onObject(evaluationType);
                }
            }
        });
    }

}
