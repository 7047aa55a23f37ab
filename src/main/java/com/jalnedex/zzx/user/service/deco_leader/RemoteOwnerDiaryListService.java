/*
 * Fetches one page of diary entries for a project: getList posts the project id, a fixed diary
 * type and paging values, and onResult parses the reply with getDiaryList and passes the list and
 * requested page number to the listener.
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

public class RemoteOwnerDiaryListService extends BaseRemoteService {
    private Context context;

    public RemoteOwnerDiaryListService(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void getList(Map<String, Object> params, final int pageNo, int pageSize, final BaseListListener listener) {
        Map<String, String> map = new HashMap<>();
        // prjId must be a String in params; null params send an empty id, while a missing key puts
        // null.
        map.put("prjId", params != null ? (String) params.get("prjId") : "");
        // The type is always diary here, whatever params holds.
        map.put("type", "diary");
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNo + "");
        String url = "https://api.home-decor.example/project_public/listDiary4M";
        sendPost(url, map, new BaseServiceListener(context, listener) {
            @Override
            public void onResult(String result) {
                List dataList = JsonParser.getInstnace().getDiaryList(result);
                if (listener != null) {
                    // pageNo is final so this anonymous callback can capture it and report which
                    // page the list belongs to.
                    listener.onList(dataList, pageNo);
                }
            }
        });
    }


    @Override
    public void getById(String id, Map<String, Object> params, BaseObjectListener listener) {

    }
}
