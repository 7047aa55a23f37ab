/*
 * Fetches one page of score history for a party: getList posts the party id, its role and paging
 * values to the credit page list endpoint, and onResult parses the reply with getNewIntegralInfo
 * and hands the list and requested page number to the listener.
 */
package com.jalnedex.zzx.user.service.deco_leader;

import android.content.Context;

import com.jalnedex.zzx.user.service.BaseRemoteService;
import com.jalnedex.zzx.user.service.base.BaseListListener;
import com.jalnedex.zzx.user.service.base.BaseObjectListener;
import com.jalnedex.zzx.user.service.base.BaseServiceListener;
import com.jalnedex.zzx.user.utils.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteLeaderScoreHistoryListService extends BaseRemoteService {
    private Context context;

    public RemoteLeaderScoreHistoryListService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getList(Map<String, Object> params, final int pageNo, int pageSize, final BaseListListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("partyId", params != null ? (String) params.get("partyId") : "");
        // Both keys must hold Strings; with null params both are sent empty, while a missing key
        // puts null instead of an empty string.
        map.put("role", params != null ? (String) params.get("role") : "");
        map.put("pageSize", pageSize + "");
        // pageSize and pageNum are sent as decimal text, so pageNo 1 becomes "1".
        map.put("pageNum", pageNo + "");
        String url = "https://api.home-decor.example/creditbuz/credit_front/pageList";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List dataList = JsonParser.getInstnace().getNewIntegralInfo(result);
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
