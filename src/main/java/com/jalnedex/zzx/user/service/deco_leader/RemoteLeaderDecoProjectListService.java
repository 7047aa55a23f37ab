/*
 * Fetches one page of a leader's construction projects: getList posts the leader id, a phase
 * value, the current user id and paging values, and onResult parses the reply into a list
 * delivered to the listener along with the requested page number.
 */
package com.jalnedex.zzx.user.service.deco_leader;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.AuthUtil;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteLeaderDecoProjectListService extends BaseRemoteService{

    private Context context;

    public RemoteLeaderDecoProjectListService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getById(String id, Map<String, Object> params, BaseObjectListener listener) {

    }

    @Override
    public void getList(Map<String, Object> params, final int pageNo, final int pageSize, final BaseListListener listener) {
        Map<String, String> map = new HashMap<>();
        // Both leaderId and constrPhase must be Strings in params; with null params each is sent
        // as an empty string, while a missing key puts null.
        map.put("leaderId", params != null ? (String) params.get("leaderId") : "");
        map.put("constrPhase", params != null ? (String) params.get("constrPhase") : "");
        // The user id comes from AuthUtil as each request is built.
        map.put("userId", AuthUtil.getUserId());
        map.put("pageSize", pageSize + "");
        // Paging values go over as decimal text, so pageNo 2 is sent as "2"; pageNo is final so
        // the callback can echo it back.
        map.put("pageNum", pageNo + "");
        String url = "https://api.home-decor.example/projbuz/project_front/getLeaderProjectList";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List dataList = JsonParser.getInstnace().getNewLeaderProjectListInfo(result);
                if (listener != null) {
                    listener.onList(dataList, pageNo);
                }
            }
        });


    }
}
