/*
 * Lists evaluations either for a project or for a leader, taking the endpoint, the parameters and
 * the parser from fromType. getList builds the request and copies fromType into a final local. The
 * callback uses that copy to choose parseProjectEvaluationList or parseLeaderEvaluationList, so
 * each reply is parsed by the branch that sent it. getById does nothing.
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

public class RemoteProjectEvaluationListService extends BaseRemoteService {
    private Context context;
    /**
     * Kept on the instance: onResult reads the value captured when the request is sent. A call
     * with null filters reuses the value from the previous call.
     */
    String fromType = "";

    public RemoteProjectEvaluationListService(Context context) {

        this.context = context;
    }

    @Override
    public void getList(Map<String, Object> filters, final int fromIndex, int pageSize, final BaseListListener listener) {

        Map<String, String> params = new HashMap<String, String>();

        String url = "";
        String prjId = "";
        String leaderId = "";
        // With non-null filters, prjId, leaderId and fromType are all overwritten, so any missing
        // key sets that value to null. fromType then stays null for later calls that pass null
        // filters.
        if (filters != null) {

            prjId = (String) filters.get("prjId");
            leaderId = (String) filters.get("leaderId");
            fromType = (String) filters.get("fromType");
        }

        // Only the exact string "project" selects the project branch; null, "" or any other value
        // takes the leader branch. For example, fromType "project" with prjId "p1" sends prjId=p1,
        // pageSize and pageNum to getPrjLeaderComments.
        if ("project".equals(fromType)) {
            params.put("prjId", prjId);
            url = "https://api.homedeco.example/comments/comment/getPrjLeaderComments";
        } else {
            params.put("leaderId", leaderId);
            params.put("overView", false + "");
            url = "https://api.homedeco.example/comments/comment/getLeaderComments";
        }

        params.put("pageSize", pageSize + "");
        // Both branches send fromIndex under the name pageNum, so fromIndex 3 goes out as "3".
        params.put("pageNum", fromIndex + "");
        final String requestFromType = fromType;

        sendPost(url, params, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List<?> list;
                if ("project".equals(requestFromType)) {
                    list = JsonParseForBeautyMap.getInstnace().parseProjectEvaluationList(result);
                } else {
                    list = JsonParseForBeautyMap.getInstnace().parseLeaderEvaluationList(result);
                }

                if (listener != null) {
                    listener.onList(list, fromIndex);
                }

            }
        });
    }

    @Override
    public void getById(String id, Map<String, Object> filters, BaseObjectListener listener) {
    }
}
